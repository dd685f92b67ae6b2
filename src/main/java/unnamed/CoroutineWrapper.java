/*
 * Adds no behavior: hands its Function2 straight to ComposableHolder.
 */
package unnamed;

public final class CoroutineWrapper extends ComposableHolder {
    public CoroutineWrapper(Function2 function2) {
        super(function2);
    }
}
