// Stand-in for the JAAD fork's AACException (net.sourceforge.jaad.aac.AACException), unchecked here:
// message plus end-of-stream flag (truncated); JAAD's own exceptions are handed on wrapped in it.
package unnamed;

import net.sourceforge.jaad.aac.AACException;

public class DecoderException extends RuntimeException {
    /** The data ended inside a frame (JAAD's AACException.isEndOfStream()). */
    public final boolean truncated;

    public DecoderException(String message, boolean truncated) {
        super(message);
        this.truncated = truncated;
    }

    public DecoderException(Throwable cause) {
        super(cause);
        this.truncated = cause instanceof AACException && ((AACException) cause).isEndOfStream();
    }
}
