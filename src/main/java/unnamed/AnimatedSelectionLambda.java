/*
 * Composable body that draws a clickable box around content rendered for value2. It compares
 * value2 with the host's current value and with a value derived from the host. Each comparison
 * becomes 1 or 0, and a selection transition is built between those two floats using the given
 * spec. Values that come from state are cached in the composer. They are recomputed only when
 * composer.f on their key returns true or the cached slot still holds the EMPTY marker.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedSelectionLambda extends AbstractIntValue implements Function2
{
    public final TransitionHost state;
    public final TransitionSpec transition;
    public final Object value2;
    public final ContentLambda content;

    public AnimatedSelectionLambda(final TransitionHost state, final TransitionSpec transition, final Object value2, final ContentLambda content) {
        super(2);
        this.state = state;
        this.transition = transition;
        this.value2 = value2;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // Passes the low flag bit and whether the low two bits differ from 2. When this returns
        // false, the whole body is skipped and composer.T() runs instead.
        if (composer.Q(intValue & 0x1, (intValue & 0x3) != 0x2)) {
            final TransitionHost state = this.state;
            final boolean active = state.isActive();
            final StateHolder a = state.current;
            final EmptyMarker a2 = ComposerDefaults.EMPTY;
            Object l;
            // For an inactive host, the value is read once and cached. The snapshot's read
            // observer is fetched first and given to exitUnobserved in the finally block, so the
            // surrounding snapshot state is restored even if read() throws. For an active host,
            // the value is read directly on every call.
            if (!active) {
                composer.Z(1666573488);
                final boolean f = composer.f(state);
                Object o3 = composer.L();
                if (f || o3 == a2) {
                    final Snapshot t = SnapshotSupport.current();
                    Function1 e;
                    if (t != null) {
                        e = t.getReadObserver();
                    }
                    else {
                        e = null;
                    }
                    final Snapshot u = SnapshotSupport.enterUnobserved(t);
                    try {
                        o3 = a.read();
                    }
                    finally {
                        SnapshotSupport.exitUnobserved(t, u, e);
                    }
                    composer.i0(o3);
                }
                composer.q(false);
                l = o3;
            }
            else {
                composer.Z(1666827533);
                composer.q(false);
                l = a.read();
            }
            composer.Z(1378811975);
            final Object value2 = this.value2;
            float n3;
            // A current value equal to value2 gives 1.0 and any other value gives 0.0; for
            // example, null against a non-null value2 gives 0.0.
            if (Intrinsics.areEqual(l, value2)) {
                n3 = 1.0f;
            }
            else {
                n3 = 0.0f;
            }
            composer.q(false);
            final Float v = n3;
            final boolean f3 = composer.f(state);
            Object o4 = composer.L();
            if (f3 || o4 == a2) {
                // SelectionDerivation kind 0 yields the value compared with value2 for the second
                // float. Kind 1 below yields a TransitionTarget.
                o4 = DerivedStates.derive(new SelectionDerivation(state, 0));
                composer.i0(o4);
            }
            final Object value = ((StateValue)o4).getValue();
            composer.Z(1378811975);
            float n4;
            if (Intrinsics.areEqual(value, value2)) {
                n4 = 1.0f;
            }
            else {
                n4 = 0.0f;
            }
            composer.q(false);
            final Float v4 = n4;
            final boolean f6 = composer.f(state);
            Object o5 = composer.L();
            if (f6 || o5 == a2) {
                o5 = DerivedStates.derive(new SelectionDerivation(state, 1));
                composer.i0(o5);
            }
            final TransitionTarget target = (TransitionTarget)((StateValue)o5).getValue();
            composer.Z(955869654);
            composer.q(false);
            // The transition runs from the current-based float v to the derived float v4.
            final SelectionTransition t2 = SnapshotSupport.createTransition(state, v, v4, this.transition, composer, 0);
            final boolean f2 = composer.f(t2);
            Object o6 = composer.L();
            if (f2 || o6 == a2) {
                // The click lambda captures t2 and is rebuilt only when composer.f(t2) is true or
                // the slot is empty.
                o6 = new IndexedLambda(4, t2);
                composer.i0(o6);
            }
            final Function1 onClick = (Function1)o6;
            final Modifier d24 = ComposeUtilsKt.withOnClick(ModifierRoot.EMPTY, onClick);
            final MeasurePolicy a3 = BoxLayouts.measurePolicy(SharedConstants.DEFAULT_ALIGNMENT, false);
            final int hashCodeKey = Long.hashCode(composer.T);
            final CompositionLocalMap l2 = composer.l();
            final Modifier a4 = ComposeUtilsKt.materialize(composer, d24);
            // Emits the box node, then applies its measure policy, local map, key hash and
            // materialized click modifier before content renders value2 inside it.
            composer.c0();
            if (composer.S) {
                composer.k(LayoutNode.x0);
            }
            else {
                composer.l0();
            }
            NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, a3);
            NodeUpdater.set(NodeSetters.SET_LOCAL_MAP, composer, l2);
            NodeUpdater.setKeyHash(composer, hashCodeKey);
            NodeUpdater.commit(composer);
            NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, a4);
            this.content.render(value2, composer, 0);
            composer.q(true);
        }
        else {
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
