/*
 * Stateless int serializer that reads through decoder.decodeInt and writes through
 * encoder.encodeInt, with one shared INSTANCE and a descriptor named kotlin.Int.
 */
package unnamed;

public final class IntSerializer implements JsonSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override
    public final Object deserialize(Decoder decoder) {
        return Integer.valueOf(decoder.decodeInt());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is narrowed by intValue, so 4294967297L is written as 1; a value that is not
        // a Number throws ClassCastException.
        encoder.encodeInt(((Number) obj).intValue());
    }
}
