/*
 * Renders a screen definition through ep3.c. A composable builds cached callbacks and state, a
 * decorator list and a route builder that maps five key classes to content, then hands them all to
 * ep3.c. A static map of three factories, keyed by the toString of three constants, is passed to
 * the route for k22. The function registers itself for rerunning with the same arguments through
 * the scope returned by composer.s.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ScreenHost {
    /**
     * Insertion-ordered map filled once in the static block; it is shared by every call and
     * reaches only the k22 route, through x9.
     */
    public static final LinkedHashMap viewModelFactories = new LinkedHashMap();

    static {
        xx0 firstKey = xx0.p0;
        j1 firstValue = new j1(24);
        viewModelFactories.put(firstKey.toString(), firstValue);
        xx0 secondKey = xx0.o0;
        j1 secondValue = new j1(25);
        viewModelFactories.put(secondKey.toString(), secondValue);
        ff2 thirdKey = ff2.g0;
        oz thirdValue = new oz(8);
        viewModelFactories.put(thirdKey.toString(), thirdValue);
    }

    public static final void showScreen(do1 screenDefinition, eu0 stoppable, mz composableLambda, pv0 composer, int i) {
        composer.a0(1226815283);
        // Bits 2 and 4 record composer.f on the screen definition (4 changed, 2 not); bits 16 and
        // 32 record composer.h on the stoppable (32 changed, 16 not).
        int dirty = i | (composer.f(screenDefinition) ? 4 : 2) | (composer.h(stoppable) ? 32 : 16);
        // The body is skipped only when the bits in 147 equal 146; for i of 0 with nothing
        // changed, dirty is 18 and 18 & 147 is 18, so the body runs.
        if (!composer.Q(dirty & 1, (dirty & 147) != 146)) {
            composer.T();
        } else {
            Context context = (Context) composer.j(t7.b);
            Object[] objArr = new Object[0];
            Object stateInitializer = composer.L();
            fb3 empty = n00.a;
            if (stateInitializer == empty) {
                stateInitializer = new n3(18);
                composer.i0(stateInitializer);
            }
            hn1 processState = (hn1) h80.S(objArr, (eu0) stateInitializer, composer);
            int stackBits = dirty & 14;
            // The back callback is rebuilt when the stoppable bits equal 32 or the screen bits
            // equal 4, that is, when either argument was reported changed.
            int backChanged = ((dirty & 112) == 32 ? 1 : 0) | (stackBits != 4 ? 0 : 1);
            Object cachedBack = composer.L();
            if (backChanged != 0 || cachedBack == empty) {
                cachedBack = new q6(5, screenDefinition, stoppable);
                composer.i0(cachedBack);
            }
            eu0 onBackAction = (eu0) cachedBack;
            bh2 holder = bf2.M(composer);
            ab3 owner = se1.a(composer);
            if (owner == null) {
                pl0.f("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                // Returning here also skips the scope registration at the end, so nothing is set
                // for rerunning on this path.
                return;
            }
            Bundle bundle = h80.l(Arrays.copyOf(new rv1[0], 0));
            z60 ownerExtras = e53.a(owner);
            wa3 ownerFactory = e53.b(owner);
            Long compoundKey = composer.T;
            // The hb3 is rebuilt when either the owner or composer.T, which serves as its key,
            // changes.
            boolean ownerChanged = composer.f(owner) | composer.f(compoundKey);
            Object cachedOwner = composer.L();
            if (ownerChanged || cachedOwner == empty) {
                cachedOwner = new hb3(owner, compoundKey, bundle, ownerExtras, ownerFactory);
                composer.i0(cachedOwner);
            }
            hb3 viewModelStoreOwners = (hb3) cachedOwner;
            rc1 registry = ((nc1) composer.j(le1.a)).h();
            boolean observerChanged = composer.h(viewModelStoreOwners) | composer.h(registry);
            Object cachedObserver = composer.L();
            if (observerChanged || cachedObserver == empty) {
                cachedObserver = new d82(1, viewModelStoreOwners, registry);
                composer.i0(cachedObserver);
            }
            s7.b(viewModelStoreOwners, registry, (gu0) cachedObserver, composer);
            boolean decoratorChanged = composer.f(viewModelStoreOwners);
            Object cachedDecorator = composer.L();
            if (decoratorChanged || cachedDecorator == empty) {
                zp2 ownerProvider = new zp2(10, viewModelStoreOwners);
                mz decoratorContent = new mz(-1481256515, true, new gb2(12, viewModelStoreOwners));
                cachedDecorator = new za3(ownerProvider, decoratorContent);
                composer.i0(cachedDecorator);
            }
            List decoratorList = s7.M(new qo1[]{holder, (za3) cachedDecorator});
            composer.Z(-2146494429);
            ck0 builder = new ck0(0);
            // Each route registers its key class, a w9 spec, a second w9 or x9 value, and content
            // built through o41.H with a fixed integer; ItemKey uses ComposeLambda kind 3 with the
            // process state and the screen definition.
            mz videoListContent = o41.H(-1094268616, new ComposeLambda(composableLambda, screenDefinition), composer);
            w9 videoListSpec = w9.c;
            builder.a(k72.a(VideoListKey.class), videoListSpec, new w9(7), videoListContent);
            mz secondRouteContent = o41.H(-1103728949, new ff(screenDefinition, 0), composer);
            w9 secondRouteSpec = w9.I;
            builder.a(k72.a(z82.class), secondRouteSpec, new w9(8), secondRouteContent);
            mz thirdRouteContent = o41.H(341956044, new ff(screenDefinition, 1), composer);
            w9 thirdRouteSpec = w9.J;
            builder.a(k72.a(mk0.class), thirdRouteSpec, new w9(9), thirdRouteContent);
            mz itemContent = o41.H(-501898983, new ComposeLambda(3, processState, screenDefinition), composer);
            w9 itemSpec = w9.K;
            builder.a(k72.a(ItemKey.class), itemSpec, new w9(10), itemContent);
            mz fifthRouteContent = o41.H(-1142672691, new gf(0, context, processState, screenDefinition), composer);
            w9 fifthRouteSpec = w9.L;
            builder.a(k72.a(k22.class), fifthRouteSpec, new x9(2, viewModelFactories), fifthRouteContent);
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            i entryProvider = new i(12, builder, linkedHashMap);
            composer.q(false);
            // Only the screen bits of dirty are passed on as ep3.c's mask.
            ep3.c(screenDefinition, null, null, onBackAction, decoratorList, null, null, null, null, null, entryProvider, composer, stackBits);
        }
        o62 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // The ab captures the original i, not dirty, so a rerun recomputes the change bits.
            recomposeScope.d = new ab(screenDefinition, stoppable, composableLambda, i, 1);
        }
    }
}
