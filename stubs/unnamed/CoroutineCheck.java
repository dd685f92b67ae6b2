// Stand-in for an R8-merged library helper; kind 1 is the JAAD fork's end-of-stream report
// (JAAD: throw AACException.endOfStream()), handed on as a truncated DecoderException.
package unnamed;

public final class CoroutineCheck {
    private CoroutineCheck() {
    }

    public static void report(int kind, String message) {
        if (kind == 1) {
            throw new DecoderException(message, true);
        }
        throw new IllegalArgumentException("unknown report kind " + kind);
    }
}
