/*
 * Holds a tkhd box's content as bytes under a fixed type.
 */
package unnamed;

/**
 * The tkhd box.
 */
public final class TrackHeaderBox extends SampleEntryBox {
    public TrackHeaderBox(byte[] data) {
        super("tkhd", data);
    }
}
