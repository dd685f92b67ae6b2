// Stand-in for the JAAD fork's decoder configuration (JAAD's AACDecoderConfig) as AacDecoder fills it;
// FrameDecoder hands these fields on to JAAD as an AudioSpecificConfig.
package unnamed;

public final class AacConfig {
    public ProfileType profile;
    public SampleRate sampleRate;
    /** Formatter.channelConfigOf value: AAC channel configuration + 2, or 1 for invalid. */
    public int channels;
    public boolean frameLength960;
    public boolean sbrPresent;
    /** Error-resilience flags read for profile ids above 16 (scalefactor, spectral data). */
    public boolean extFlag1;
    public boolean extFlag2;
}
