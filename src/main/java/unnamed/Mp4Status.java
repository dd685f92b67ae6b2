package unnamed;

/**
 * What Mp4Validator finds a file to be.
 */
public enum Mp4Status {
    NOT_BROKEN, VALID_TMP_FILE, BAD_FORMAT, TOO_SMALL, RECOVERABLE, MISSING_FILE, REPAIR_RESULT, EMPTY_FILE, IO_ERROR
}
