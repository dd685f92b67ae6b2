package unnamed;

/**
 * A repair that can't go on: the message says why.
 */
public final class RepairException extends RuntimeException {
    public RepairException(String message) {
        super(message);
    }

    public RepairException(String message, Throwable cause) {
        super(message, cause);
    }
}
