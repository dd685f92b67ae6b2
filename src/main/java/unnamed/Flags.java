/*
 * Immutable set of flags read from a coded input stream and compared by its frozen list. parse
 * reads a count, then reads a tag for each flag. The tag's low three bits give the value type and
 * its remaining bits give an id delta; a zero delta means the flag carries a name instead of an
 * id. A negative count, an oversized id or an unknown type reports a parse error and returns null.
 */
package unnamed;

public final class Flags {
    public static final Flags DEFAULT;
    public final FrozenList fieldSet;

    static {
        int i = FrozenList.CLASS_FLAGS;
        DEFAULT = new Flags(ArrayFrozenList.EMPTY);
    }

    public Flags(final FrozenList fieldSet) {
        this.fieldSet = fieldSet;
    }

    public static Flags parse(final CodedInputStream codedInputStream) {
        // A count of zero yields an empty Flags. A negative count falls through to the error at
        // the end.
        final int count = codedInputStream.e0();
        if (count >= 0) {
            final int k = FrozenList.CLASS_FLAGS;
            final FrozenListBuilder builder = new FrozenListBuilder(4);
            // Flag ids are stored as deltas from the last non-zero id.
            long lastId = 0L;
            for (int index = 0; index < count; index++) {
                final long tag = codedInputStream.f0();
                final int tagBits = (int)tag;
                // For example, tag 42 gives type 42 & 7 = 2 and delta 42 >>> 3 = 5, so with lastId
                // 10 the id becomes 15.
                final long idDelta = tag >>> 3;
                String name;
                long id;
                if (idDelta == 0L) {
                    // Named flags get id 0 and do not update lastId, so the next delta still
                    // counts from the last numbered flag.
                    name = codedInputStream.U();
                    id = 0L;
                }
                else {
                    id = idDelta + lastId;
                    // Rejects ids above 2^61 - 1.
                    if (id > 2305843009213693951L) {
                        ParseErrors.report("Flag name larger than max size");
                        return null;
                    }
                    name = null;
                }
                Flag flag;
                // Types 0 and 1 carry no payload. Type 2 takes a further f0() value as its long, 3
                // stores the raw bits of the double from M(), 4 takes U() and 5 takes X(). Types 6
                // and 7 fall to the error branch.
                switch (tagBits & 0x7) {
                    default: {
                        final int value = tagBits & 0x7;
                        // The 23 reserves room for the "Unrecognized flag type " prefix, and the
                        // digit count is added on top.
                        final int length = String.valueOf(value).length();
                        ParseErrors.report(StringBuilders.concat(new StringBuilder(length + 23), "Unrecognized flag type ", value));
                        return null;
                    }
                    case 0: {
                        flag = new Flag(id, name, tagBits & 0x7, 0L, null);
                        break;
                    }
                    case 1: {
                        flag = new Flag(id, name, tagBits & 0x7, 0L, null);
                        break;
                    }
                    case 2: {
                        flag = new Flag(id, name, tagBits & 0x7, codedInputStream.f0(), null);
                        break;
                    }
                    case 3: {
                        flag = new Flag(id, name, tagBits & 0x7, Double.doubleToRawLongBits(codedInputStream.M()), null);
                        break;
                    }
                    case 4: {
                        flag = new Flag(id, name, tagBits & 0x7, 0L, codedInputStream.U());
                        break;
                    }
                    case 5: {
                        flag = new Flag(id, name, tagBits & 0x7, 0L, codedInputStream.X());
                        break;
                    }
                }
                final long a = flag.id;
                if (a != 0L) {
                    lastId = a;
                }
                builder.add(flag);
            }
            return new Flags(builder.build());
        }
        ParseErrors.report("Negative number of flags");
        return null;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal only to another Flags with an equal list; null fails the instanceof test and gives
        // false.
        final boolean b = o instanceof Flags;
        boolean equals = false;
        if (b) {
            equals = this.fieldSet.equals(((Flags)o).fieldSet);
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return RoomSupport.hashOf(this.fieldSet);
    }
}
