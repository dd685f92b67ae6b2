/*
 * One functional object that runs one of several bodies, chosen by the kind field, with two
 * captured values (payload and owner) whose types depend on that kind. Most kinds take a composer
 * as the second argument and a changed-bit mask as the third. They call composer.Q with bit 0 and
 * a masked comparison, then either emit their content or call composer.T instead. Kind 8 differs:
 * it resolves a typeface from a text style and sets it as a span over a character range of a
 * Spannable. Callbacks built inside a body are kept through composer.L and composer.i0, and are
 * rebuilt only when a change check fires or the stored value is the empty marker.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;

import com.calnorel.brilevan.R;

public final class ComposeLambda implements vu0 {
    /**
     * Selects the switch branch in d; values 0 to 8 have their own case and every other value
     * falls to the video branch.
     */
    public final int kind;
    public final Object payload;
    public final Object owner;

    /**
     * Fixes kind to 2, the branch that reads owner as the content lambda and payload as the
     * screen, in the argument order (content, screen).
     */
    public ComposeLambda(mz owner, do1 payload) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        fb3 empty = n00.a;
        t53 unit = t53.a;
        Object owner = this.owner;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                String str = (String) payload;
                mz content = (mz) owner;
                kv1 scope = (kv1) p1;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                // When neither bit 2 nor bit 4 is set, the scope's check adds 4 if composer.f
                // reports true and 2 otherwise.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(scope) ? 4 : 2;
                }
                // The second argument is false only when the bits in 19 equal 18 exactly: an
                // incoming 16 with f false becomes 18, and 18 & 19 == 18, while an incoming 0
                // gives 2, and 2 & 19 != 18.
                if (composer.Q(intValue & 1, (intValue & 19) != 18)) {
                    wj1 modifier = y21.u(ba0.T(tj1.d, scope).d(mq2.b), y21.r(composer));
                    ox policy = mx.a(cf3.c, xx0.S, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    xx1 locals = composer.l();
                    wj1 materialized = mh3.F(composer, modifier);
                    composer.c0();
                    // composer.S picks between composer.k with b91.x0 and composer.l0; either way
                    // the four o63.d calls then store the policy, the locals, the hash of
                    // composer.T and the modifier under the ff2 keys.
                    if (composer.S) {
                        composer.k(b91.x0);
                    } else {
                        composer.l0();
                    }
                    o63.d(ff2.O, composer, policy);
                    o63.d(ff2.N, composer, locals);
                    o63.d(ff2.P, composer, Integer.valueOf(hashCode));
                    o63.c(composer);
                    o63.d(ff2.M, composer, materialized);
                    // The title text is emitted only for a non-null string; each path makes
                    // exactly one composer.Z call, with its own integer, before the
                    // composer.q(false) that follows.
                    if (str != null) {
                        composer.Z(-1016599694);
                        TextComposables.g(str, composer, 0);
                    } else {
                        composer.Z(-1449796376);
                    }
                    composer.q(false);
                    // The caller's content runs after the optional title, with 6 as its mask,
                    // before the final composer.q(true).
                    content.d(px.a, composer, 6);
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                k81 spec = (k81) payload;
                mz content = (mz) owner;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    vu2.a(g10.n.a(spec), content, composer, 8);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 2: {
                mz content = (mz) owner;
                do1 screen = (do1) payload;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    boolean screenChanged = composer.h(screen);
                    Object cached = composer.L();
                    // The ScreenAction of kind 1 is reused until composer.h reports the screen
                    // changed or nothing has been stored yet (the stored value equals the empty
                    // marker).
                    if (screenChanged || cached == empty) {
                        cached = new ScreenAction(screen, 1);
                        composer.i0(cached);
                    }
                    content.d((gu0) cached, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 3: {
                hn1 provider = (hn1) payload;
                do1 screen = (do1) owner;
                ItemKey item = (ItemKey) p1;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                // If the bits in 6 are clear, the item's check is added: composer.f is used while
                // bit 8 is clear and composer.h when it is set, adding 4 for a change and 2
                // otherwise; an incoming 0 with a changed item gives 4.
                int dirty = (intValue & 6) == 0 ? intValue | (((intValue & 8) == 0 ? composer.f(item) : composer.h(item)) ? 4 : 2) : intValue;
                if (composer.Q(dirty & 1, (dirty & 19) != 18)) {
                    String label = item.a;
                    // The provider's current Boolean is read on every run and passed as the row's
                    // value; the ze callback wrapping the provider is rebuilt only when composer.f
                    // reports the provider changed.
                    Boolean value = (Boolean) provider.getValue();
                    boolean providerChanged = composer.f(provider);
                    Object cachedAction = composer.L();
                    if (providerChanged || cachedAction == empty) {
                        cachedAction = new ze(provider, 2);
                        composer.i0(cachedAction);
                    }
                    eu0 onAction = (eu0) cachedAction;
                    boolean screenChanged = composer.h(screen);
                    // The click callback is rebuilt when the screen changed, when the bits in 14
                    // equal 4 (the item was marked changed above), or when bit 8 is set and
                    // composer.h reports the item changed; for dirty 4, 4 & 14 == 4, so it is
                    // rebuilt.
                    boolean clickChanged = screenChanged | ((dirty & 14) == 4 || ((dirty & 8) != 0 && composer.h(item)));
                    Object cachedClick = composer.L();
                    if (clickChanged || cachedClick == empty) {
                        cachedClick = new i(4, screen, item);
                        composer.i0(cachedClick);
                    }
                    gu0 onClick = (gu0) cachedClick;
                    boolean longClickChanged = composer.h(screen);
                    Object cachedLongClick = composer.L();
                    if (longClickChanged || cachedLongClick == empty) {
                        cachedLongClick = new ScreenAction(screen, 2);
                        composer.i0(cachedLongClick);
                    }
                    gu0 onLongClick = (gu0) cachedLongClick;
                    // The same screen-and-item test as for the click callback guards the q6
                    // callback, which is passed as the sixth argument.
                    boolean screenChangedAgain = composer.h(screen);
                    boolean extraChanged = screenChangedAgain | ((dirty & 14) == 4 || ((dirty & 8) != 0 && composer.h(item)));
                    Object cachedExtra = composer.L();
                    if (extraChanged || cachedExtra == empty) {
                        cachedExtra = new q6(4, screen, item);
                        composer.i0(cachedExtra);
                    }
                    Composables.k(label, value, onAction, onClick, onLongClick, (eu0) cachedExtra, null, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 4: {
                qo1 quantity = (qo1) payload;
                po1 color = (po1) owner;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    quantity.b.d(color, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 5: {
                String value = (String) payload;
                String text = (String) owner;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    TextComposables.h(value, composer, 0);
                    TextComposables.d(text, null, false, null, composer, 0, 14);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 6: {
                NoReferenceState state = (NoReferenceState) payload;
                eu0 onClick = (eu0) owner;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    // The extra text is emitted only when state.a is true; both branches make one
                    // composer.Z call followed by composer.q(false).
                    if (state.a) {
                        composer.Z(1929095520);
                        TextComposables.b(0, composer);
                    } else {
                        composer.Z(-327559880);
                    }
                    composer.q(false);
                    TextComposables.d(mh3.N(R.string.no_reference_message, composer), null, true, null, composer, 384, 10);
                    TextComposables.d(mh3.N(R.string.reference_same_device_explanation, composer), null, false, null, composer, 0, 14);
                    TextComposables.a(mh3.N(R.string.no_reference_button, composer), onClick, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 7: {
                NoSpaceState state = (NoSpaceState) payload;
                eu0 onClick = (eu0) owner;
                pv0 composer = (pv0) p2;
                int intValue = ((Number) p3).intValue();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    TextComposables.d(mh3.N(R.string.error_no_space_message, composer), null, true, null, composer, 384, 10);
                    // The amount in state.a is formatted by vu2.z and inserted as the single
                    // format argument of the required-space string.
                    TextComposables.d(mh3.O(R.string.error_no_space_amount_required, new Object[]{vu2.z(state.a)}, composer), null, false, null, composer, 0, 14);
                    // The two repair messages and the repair button, wired to onClick, appear only
                    // when state.b is true.
                    if (state.b) {
                        composer.Z(1500308674);
                        TextComposables.d(mh3.N(R.string.in_place_repair_message, composer), null, false, null, composer, 0, 14);
                        TextComposables.d(mh3.N(R.string.in_place_repair_message_premium, composer), null, false, null, composer, 0, 14);
                        TextComposables.i(mh3.N(R.string.in_place_repair_button, composer), onClick, composer, 0);
                        composer.q(false);
                    } else {
                        composer.Z(1500568144);
                        composer.q(false);
                    }
                } else {
                    composer.T();
                }
                return unit;
            }
            case 8: {
                Spannable spannable = (Spannable) payload;
                l9 paragraphBuilder = (l9) owner;
                ys2 absolute = (ys2) p1;
                int intValue = ((Number) p2).intValue();
                int intValue2 = ((Number) p3).intValue();
                hx2 family = absolute.f;
                zs0 weight = absolute.c;
                if (weight == null) {
                    // A style with no weight uses zs0.c; a missing style object gives 0 and a
                    // missing synthesis object gives 65535 before the font is resolved.
                    weight = zs0.c;
                }
                xs0 d = absolute.d;
                int style = d != null ? d.a : 0;
                ys0 e = absolute.e;
                int synthesis = e != null ? e.a : 65535;
                m9 textParams = (m9) paragraphBuilder.b;
                // The font comes from the resolver held in textParams.J; in the first branch
                // textParams.O is replaced by a ve wrapping the font and the previous O, and the
                // typeface is read from the new O.
                g43 font = ((ks0) textParams.J).b(family, weight, style, synthesis);
                Typeface typeface;
                if (!(font instanceof g43)) {
                    textParams.O = new ve(font, textParams.O);
                    typeface = (Typeface) textParams.O.I;
                } else {
                    typeface = (Typeface) font.a;
                }
                // Text inserted at either edge does not take the typeface.
                spannable.setSpan(new ms0(1, typeface), intValue, intValue2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return unit;
            }
            default: {
                Video video = (Video) payload;
                ItemState itemState = (ItemState) owner;
                pv0 composer2 = (pv0) p2;
                int intValue2 = ((Number) p3).intValue();
                if (composer2.Q(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // Every kind outside 0 to 8 lands here and hands the video and item state to
                    // VideoItem.N with mask 72.
                    VideoItem.N(video, itemState, composer2, 72);
                } else {
                    composer2.T();
                }
                return unit;
            }
        }
    }

    /**
     * General constructor; callers must pass a payload and an owner of the types that the chosen
     * kind's branch casts them to, or d fails with ClassCastException.
     */
    public ComposeLambda(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }
}
