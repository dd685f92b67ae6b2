// Stand-in for the JAAD fork's program config element: hands the decoding on to JAAD's PCE, reading
// straight from the LruBitCache bit reader.
package unnamed;

import net.sourceforge.jaad.aac.AACException;
import net.sourceforge.jaad.aac.syntax.PCE;

public final class ProgramConfigElement {
    public ProfileType profile;
    public SampleRate sampleRate;
    /** Element counts; their sum is JAAD's PCE.getChannelCount(). */
    public int frontCount;
    public int sideCount;
    public int backCount;
    public int lfeCount;
    public int dataCount;

    public void read(LruBitCache reader) {
        PCE pce = new PCE();
        FrameDecoder.BitStreamAdapter in = new FrameDecoder.BitStreamAdapter(reader);
        // The element's 2-bit object type (after the 4-bit tag) is the audio object type minus 1;
        // JAAD's PCE takes it as the object type itself (1, LC, comes out as MAIN), so it is peeked here.
        int objectType = in.peekBits(6) & 3;
        try {
            pce.decode(in);
        } catch (AACException e) {
            throw new DecoderException(e);
        }
        this.profile = ProfileType.fromId(objectType + 1);
        this.sampleRate = SampleRate.of(pce.getSampleFrequency());
        // JAAD's PCE gives only the sum of the five counts, which is all that AacDecoder uses.
        this.frontCount = pce.getChannelCount();
    }
}
