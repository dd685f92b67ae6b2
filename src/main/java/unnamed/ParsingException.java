package unnamed;

/**
 * Unchecked, so parse failures propagate without throws clauses.
 */
public final class ParsingException extends RuntimeException
{
    
    /**
     * @param detailMessage  the detail message for this exception.
     */
    public ParsingException(final String detailMessage) {
        super(detailMessage);
    }
    
    /**
     * @param detailMessage  the detail message for this exception.
     * @param throwable  the cause or null if there is no cause.
     */
    public ParsingException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
