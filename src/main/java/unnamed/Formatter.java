package unnamed;

import net.sourceforge.jaad.aac.ChannelConfiguration;

/** Small string and AAC channel helpers. */
public final class Formatter {
    private Formatter() {
    }

    /** Concatenation, e.g. format("a", " ", "b") is "a b". */
    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * AAC channel configuration 0..7 to the channel value AacDecoder uses: raw + 2 (2 "No channel",
     * 3 Mono, 4 Stereo ... 9 Seven channels+LF); anything else is 1 (invalid).
     */
    public static int channelConfigOf(int raw) {
        return raw >= 0 && raw <= 7 ? raw + 2 : 1;
    }

    /** Channel count of a channelConfigOf value (JAAD's ChannelConfiguration); 0 for invalid. */
    public static int channelCountOf(int value) {
        if (value < 2 || value > 9) {
            return 0;
        }
        return ChannelConfiguration.forInt(value - 2).getChannelCount();
    }
}
