package unnamed;

/**
 * A parse's outcome: the parsed boxes, or null and what went wrong.
 */
public final class ParseResult {
    public final Mp4Box parser;
    public final String error;

    public ParseResult(Mp4Box parser, String error) {
        this.parser = parser;
        this.error = error;
    }
}
