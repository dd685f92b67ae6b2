package unnamed;

public final class TransferStats
{
    public long position;

    public long rangeStart;

    public long rangeEnd;

    public long length;

    public int attempts;

    /**
     * Blends the two values one to three; returns the offset alone when the length is zero.
     */
    public static long computeWeightedOffset( final long offset, final long length )
    {
        // Each part is divided before scaling, so remainders are lost: offset 100, length 200
        // gives 25 + 150 = 175, and offset 3, length 3 gives 0.
        return length == 0L ? offset : offset / 4L + length / 4L * 3L;
    }
}
