// Stand-in for the JAAD fork's synthesis state: hands on to JAAD's FilterBank(smallFrames, channels),
// which keeps each channel's overlap between frames.
package unnamed;

import net.sourceforge.jaad.aac.AACException;
import net.sourceforge.jaad.aac.filterbank.FilterBank;

public final class ChannelState {
    public final FilterBank filterBank;

    public ChannelState(int channelCount, boolean frameLength960) {
        try {
            this.filterBank = new FilterBank(frameLength960, channelCount);
        } catch (AACException e) {
            throw new DecoderException(e);
        }
    }
}
