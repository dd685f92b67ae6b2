/*
 * Continuation2 subclass whose validate passes each value to AppUtils.throwIfFailed and, if that
 * returns, hands the same value back.
 */
package unnamed;

public final class ValidatingTransformer extends Continuation2 {
    @Override // unnamed.Continuation2
    public final Object validate(Object value) {
        AppUtils.throwIfFailed(value);
        return value;
    }

    public ValidatingTransformer(Continuation source, QueryScope target) {
        super(source, target);
    }
}
