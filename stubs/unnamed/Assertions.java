// Stand-in for Kotlin's require() failure (kotlin.PreconditionsKt): throws IllegalArgumentException
// with the message, as the real library does.
package unnamed;

public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
