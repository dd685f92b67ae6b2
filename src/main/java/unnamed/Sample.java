package unnamed;

/**
 * One sample of a track: where it lies, its size, its duration in the track's timescale, the
 * chunk it belongs to and its table.
 */
public final class Sample {
    public long offset;
    public int size;
    public int duration;
    public int chunkIndex;
    public SampleTable table;
    public boolean keyframe;
}
