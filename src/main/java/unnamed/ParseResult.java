package unnamed;

/**
 * A parse's outcome: the parsed boxes, or null and what went wrong.
 */
public final class ParseResult {
    public final Mp4Box moov;
    public final String error;

    public ParseResult(Mp4Box moov, String error) {
        this.moov = moov;
        this.error = error;
    }
}
