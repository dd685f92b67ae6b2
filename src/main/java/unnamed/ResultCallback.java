/*
 * Callback type whose single method collects from a source with given options.
 */
package unnamed;

public interface ResultCallback extends CallbackType {
    public abstract Object collectWith(ResultSource source, ResultOptions options, ContinuationBase continuation);
}
