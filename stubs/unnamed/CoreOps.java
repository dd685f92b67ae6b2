// Stand-in for an R8-merged library helper; kind 0 is the JAAD fork's error report
// (JAAD: throw new AACException(message)), handed on as a DecoderException.
package unnamed;

public final class CoreOps {
    private CoreOps() {
    }

    public static void report(int kind, String message) {
        if (kind == 0) {
            throw new DecoderException(message, false);
        }
        throw new IllegalArgumentException("unknown report kind " + kind);
    }
}
