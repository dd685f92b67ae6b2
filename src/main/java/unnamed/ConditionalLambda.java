/*
 * Two-argument callback that renders a request queue's content and chooses the last int passed to
 * renderContent by kind: 6 for kind 0 and 0 for any other kind.
 */
package unnamed;

public final class ConditionalLambda implements Function2
{
    public final int kind;
    public final RequestQueue state;

    public ConditionalLambda(final RequestQueue state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Unit a = Unit.INSTANCE;
        final RequestQueue state = this.state;
        final Composer composer = (Composer)o;
        // o2 is cast to Integer and unboxed, so a null or non-Integer argument throws here.
        final int intValue = (Integer)o2;
        switch (kind) {
            default: {
                // Same gate as case 0: the low bit, and whether the low two bits differ from 2. A
                // false result skips rendering and calls composer.T().
                if (composer.Q(intValue & 0x1, (intValue & 0x3) != 2)) {
                    CloseUtils.renderContent(state, null, null, composer, 0);
                }
                else {
                    composer.T();
                }
                return a;
            }
            case 0: {
                if (composer.Q(intValue & 0x1, (intValue & 0x3) != 2)) {
                    CloseUtils.renderContent(state, null, null, composer, 6);
                }
                else {
                    composer.T();
                }
                return a;
            }
        }
    }
}
