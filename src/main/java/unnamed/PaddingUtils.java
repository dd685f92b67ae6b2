/*
 * Holds a map from the single-bit flags 1 to 128 to their flag types, an ordered array of those
 * types plus one extra, and a helper that writes packed edge insets into a sink.
 */
package unnamed;

public abstract class PaddingUtils {
    public static final IntKeyMap flagToStrategy;
    public static final FlagType[] strategies;

    static {
        IntKeyMap map = new IntKeyMap(8);
        FlagType.Companion.getClass();
        FlagTypeImpl type = FlagTypes.kindFlag1;
        map.put(1, type);
        type = FlagTypes.kindFlag2;
        map.put(2, type);
        type = FlagTypes.kindFlag4;
        map.put(4, type);
        type = FlagTypes.kindFlag8;
        map.put(8, type);
        type = FlagTypes.kindFlag16;
        map.put(16, type);
        type = FlagTypes.kindFlag32;
        map.put(32, type);
        type = FlagTypes.kindFlag64;
        map.put(64, type);
        type = FlagTypes.kindFlag128;
        map.put(128, type);
        flagToStrategy = map;
        // The array order is not flag order: 64 comes before 16, 32 and 8, and the extra kind sits
        // before 128.
        strategies = new FlagType[] {FlagTypes.kindFlag1, FlagTypes.kindFlag2, FlagTypes.kindFlag4, FlagTypes.kindFlag64, FlagTypes.kindFlag16, FlagTypes.kindFlag32, FlagTypes.kindFlag8, FlagTypes.extraKind, FlagTypes.kindFlag128};
    }

    // the long packs four 16-bit values; -1 means no values
    public static final void applyPadding(ValueSink sink, EdgeKeys keys, long packed, int width, int height) {
        if (!PackedValues.equal(packed, -1L)) {
            sink.put(keys.left, (int) (packed >>> 48 & 0xffffL));
            sink.put(keys.top, (int) (packed >>> 32 & 0xffffL));
            // Right and bottom are stored as distances from width and height. For example,
            // 0x0001000200030004 with width 100 and height 50 gives 1, 2, 97 and 46.
            sink.put(keys.right, width - (int) (packed >>> 16 & 0xffffL));
            sink.put(keys.bottom, height - (int) (packed & 0xffffL));
        }

    }
}
