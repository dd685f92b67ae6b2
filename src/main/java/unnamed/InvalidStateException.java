/*
 * IllegalStateException subtype whose message and message-with-cause constructors pass straight to
 * the superclass.
 */
package unnamed;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String str) {
        super(str);
    }

    public InvalidStateException(String str, Throwable th) {
        super(str, th);
    }
}
