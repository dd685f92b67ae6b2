// Stand-in for the JAAD fork's SampleFrequency: hands on to net.sourceforge.jaad.aac.SampleFrequency,
// in JAAD's order, so values()[i] is the rate of sampling-frequency index i (0..11).
package unnamed;

import net.sourceforge.jaad.aac.SampleFrequency;

public enum SampleRate {
    SAMPLE_FREQUENCY_96000(SampleFrequency.SAMPLE_FREQUENCY_96000),
    SAMPLE_FREQUENCY_88200(SampleFrequency.SAMPLE_FREQUENCY_88200),
    SAMPLE_FREQUENCY_64000(SampleFrequency.SAMPLE_FREQUENCY_64000),
    SAMPLE_FREQUENCY_48000(SampleFrequency.SAMPLE_FREQUENCY_48000),
    SAMPLE_FREQUENCY_44100(SampleFrequency.SAMPLE_FREQUENCY_44100),
    SAMPLE_FREQUENCY_32000(SampleFrequency.SAMPLE_FREQUENCY_32000),
    SAMPLE_FREQUENCY_24000(SampleFrequency.SAMPLE_FREQUENCY_24000),
    SAMPLE_FREQUENCY_22050(SampleFrequency.SAMPLE_FREQUENCY_22050),
    SAMPLE_FREQUENCY_16000(SampleFrequency.SAMPLE_FREQUENCY_16000),
    SAMPLE_FREQUENCY_12000(SampleFrequency.SAMPLE_FREQUENCY_12000),
    SAMPLE_FREQUENCY_11025(SampleFrequency.SAMPLE_FREQUENCY_11025),
    SAMPLE_FREQUENCY_8000(SampleFrequency.SAMPLE_FREQUENCY_8000),
    SAMPLE_FREQUENCY_NONE(SampleFrequency.SAMPLE_FREQUENCY_NONE);

    /** The JAAD sample frequency this constant stands for. */
    public final SampleFrequency sampleFrequency;
    /** Sampling-frequency index (-1 for NONE). */
    public final int index;
    /** Rate in Hz (0 for NONE). */
    public final int frequency;

    SampleRate(SampleFrequency sampleFrequency) {
        this.sampleFrequency = sampleFrequency;
        this.index = sampleFrequency.getIndex();
        this.frequency = sampleFrequency.getFrequency();
    }

    /** SampleFrequency.forFrequency: a rate without an index gives NONE. */
    public static SampleRate fromFrequency(int frequency) {
        return of(SampleFrequency.forFrequency(frequency));
    }

    public static SampleRate of(SampleFrequency sampleFrequency) {
        for (SampleRate rate : values()) {
            if (rate.sampleFrequency == sampleFrequency) {
                return rate;
            }
        }
        return SAMPLE_FREQUENCY_NONE;
    }
}
