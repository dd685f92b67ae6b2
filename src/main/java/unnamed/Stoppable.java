package unnamed;

/**
 * Tells whether the work it was given for has been cancelled.
 */
public interface Stoppable {
    Boolean get();
}
