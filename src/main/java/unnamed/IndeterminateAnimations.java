/*
 * Holds three composer-driven indicator functions and two drawing helpers. circularIndicator,
 * linearIndicator and indeterminateBar share one protocol: open a group with a0 and run the body
 * only if Q allows. They then apply defaults, build animated values, and keep a draw object that
 * is read through L, rebuilt with i0 when compared inputs change, and passed to vh1.c. Each ends
 * by giving the scope from s(), when present, an object holding its arguments. drawStrokeCap and
 * drawTrack pack float pairs into longs for scope calls.
 */
package unnamed;

public abstract class IndeterminateAnimations {
    public static final g70 PurpleTrackColor = new g70(0.3F, 0.0F, 0.8F, 0.15F);
    public static final g70 secondaryColor = new g70(0.2F, 0.0F, 0.0F, 1.0F);

    public static final void circularIndicator(wj1 modifier, long color, float trackSize, long trackColor, int strokeCap, float strokeWidth, pv0 composer, int changed) {
        composer.a0(333154241);
        // change flags for the parameters; defaulted ones are always marked
        int dirty = changed | 0x36410;
        if (composer.Q(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.V();
            // Unless bit 0 of changed is set and y() is false, color, trackColor, strokeWidth and
            // strokeCap all take these defaults, even when passed; trackSize is never defaulted.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.T();
            } else {
                color = ex.e(25, composer);
                trackColor = zw.g;
                strokeWidth = 4.0F;
                strokeCap = 1;
            }
            composer.r();
            sc0 composeDensity = (sc0) composer.j(g10.h);
            // trackSize goes through the density's v before it reaches cv2 along with strokeCap.
            cv2 drawScope = new cv2(composeDensity.v(trackSize), 0.0F, strokeCap, 0, 26);
            s11 thelambda = c73.C(composer);
            // Range 0 to 1080 is three times the 0 to 360 range of rotationPrgogress, with 6000
            // passed to vu2.X.
            p11 adjusterprogress = c73.d(thelambda, 0.0F, 1080.0F, vu2.A(vu2.X(6000, 2, oh0.c), 6), composer);
            bv1 valueMapper = new bv1(8);
            x71 rotationKeyframes = new x71();
            valueMapper.i(rotationKeyframes);
            p11 rotationPrgogress = c73.d(thelambda, 0.0F, 360.0F, vu2.A(new y71(rotationKeyframes), 6), composer);
            x71 progress = new x71();
            // Length keyframes span 6000 with 0.87 at 3000 and 0.1 at 6000, matching the 0.1 to
            // 0.87 range of the c73.d call; only the 3000 entry gets secondaryColor as b.
            progress.a = 6000;
            w71 _innerwaveInfo = progress.a(0.87F, 3000);
            _innerwaveInfo.b = secondaryColor;
            progress.a(0.1F, 6000);
            p11 lengthProgress = c73.d(thelambda, 0.1F, 0.87F, vu2.A(new y71(progress), 6), composer);
            wj1 semanticAnimationModifier = mq2.d(wk2.a(modifier, true, new bv1(9)), 40.0F);
            // The bitwise | makes every f, e and h comparison run each time instead of stopping at
            // the first true.
            boolean aa = composer.f(lengthProgress) | composer.f(adjusterprogress);
            boolean aa2 = composer.f(rotationPrgogress) | composer.e(trackColor);
            boolean aa3 = composer.h(drawScope) | composer.e(color);

            Object adjusterAnimatedynamic = composer.L();
            // The draw object is rebuilt and stored with i0 when any compared input changed or L
            // returns n00.a; otherwise the previous one is reused.
            if ((aa | aa2 | aa3) || adjusterAnimatedynamic == n00.a) {
                adjusterAnimatedynamic = new z32(lengthProgress, strokeCap, strokeWidth, trackSize, adjusterprogress, rotationPrgogress, trackColor, drawScope, color);
                composer.i0(adjusterAnimatedynamic);
            }
            vh1.c(0, (gu0) adjusterAnimatedynamic, composer, semanticAnimationModifier);
        } else {
            composer.T();
        }
        o62 blockIterationCount = composer.s();
        if (blockIterationCount != null) {
            // The captured color, trackColor, strokeCap and strokeWidth are the values after
            // defaults, not the ones passed in.
            blockIterationCount.d = new a42(modifier, color, trackSize, trackColor, strokeCap, strokeWidth, changed);
        }
    }

    public static final void linearIndicator(eu0 linearStateSnapShot, wj1 modifier, long indicatoranimationColor, long trakAnimationDecay, int width, float strokeCapValue, gu0 builder, pv0 composer, int changed) {
        composer.a0(-339970038);
        // Adds 4 or 2 by whether h returns true for the state and 32 or 16 by whether f returns
        // true for modifier, then ORs in 0xb6480.
        int dirty = changed | (composer.h(linearStateSnapShot) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | 0xb6480;
        gu0 wayPoints;
        if (composer.Q(dirty & 1, (0x92493 & dirty) != 599186)) {
            composer.V();
            fb3 compositionLocalMap2 = n00.a;
            int dirtyAfterDefaults;
            if ((changed & 1) != 0 && !composer.y()) {
                composer.T();
                dirtyAfterDefaults = dirty & ~0x381f80;
                wayPoints = builder;
            } else {
                indicatoranimationColor = ex.e(25, composer);
                trakAnimationDecay = ex.e(31, composer);
                boolean colorChanged = composer.e(indicatoranimationColor);
                Object defaultBuilder = composer.L();
                // The default builder jr(color, 3) is rebuilt only when the defaulted color
                // compares different or L returns n00.a.
                if (colorChanged || defaultBuilder == compositionLocalMap2) {
                    defaultBuilder = new jr(indicatoranimationColor, 3);
                    composer.i0(defaultBuilder);
                }
                wayPoints = (gu0) defaultBuilder;
                dirtyAfterDefaults = dirty & ~0x381f80;
                width = 1;
                strokeCapValue = 4.0F;
            }
            composer.r();
            // Bits 1 to 3 carry the state's flag: when changed leaves them clear, h returning true
            // makes them 4 and the he wrapper is rebuilt, while 2 keeps the cached one.
            boolean progressChanged = (dirtyAfterDefaults & 0xe) == 4;
            Object cachedProgress = composer.L();
            if (progressChanged || cachedProgress == compositionLocalMap2) {
                cachedProgress = new he(4, linearStateSnapShot);
                composer.i0(cachedProgress);
            }
            // Keeping the same he object while the state is unchanged also keeps statusChanged
            // false, so the de object below is reused too.
            eu0 status = (eu0) cachedProgress;
            wj1 mixAndAdd = modifier.d(u2.a);
            boolean statusChanged = composer.f(status);
            Object linearAnimateUtil = composer.L();
            if (statusChanged || linearAnimateUtil == compositionLocalMap2) {
                linearAnimateUtil = new de(3, status);
                composer.i0(linearAnimateUtil);
            }
            wj1 semanticsModifier = wk2.a(mixAndAdd, true, (gu0) linearAnimateUtil);

            wj1 autoAddModifier = mq2.e(semanticsModifier, 240.0F, 4.0F);
            boolean trackDecayConfig = composer.f(status);
            boolean autoAskHelp = trackDecayConfig | composer.e(trakAnimationDecay);

            boolean decay = autoAskHelp | composer.e(indicatoranimationColor);
            boolean configCache = decay | composer.f(wayPoints);

            Object temp = composer.L();
            if (configCache || temp == compositionLocalMap2) {
                temp = new b42(width, strokeCapValue, status, trakAnimationDecay, indicatoranimationColor, wayPoints);
                composer.i0(temp);
            }
            vh1.c(0, (gu0) temp, composer, autoAddModifier);
        } else {
            composer.T();
            // wayPoints is set on this skip path too, so the c42 object always receives either the
            // passed builder or the default.
            wayPoints = builder;
        }
        o62 blockIterationCount = composer.s();
        if (blockIterationCount != null) {
            blockIterationCount.d = new c42(linearStateSnapShot, modifier, indicatoranimationColor, trakAnimationDecay, width, strokeCapValue, wayPoints, changed);
        }
    }

    public static final void indeterminateBar(wj1 modifier, long color, long trackColor, int strokeCap, float strokeWidth, pv0 composer, int changed) {
        // Boxed constants passed as the values 0 and 1 in all four x71 objects below.
        Float trackProgress = 1.0F;
        Float startProgress = 0.0F;
        composer.a0(567589233);

        // Only when bits 1 and 2 of changed are clear is modifier compared, adding 4 if f returns
        // true or 2 otherwise; 0x6c90 is then ORed in.
        int dirty = ((changed & 6) == 0 ? changed | (composer.f(modifier) ? 4 : 2) : changed) | 0x6c90;
        if (composer.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.V();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.T();
            } else {
                color = ex.e(25, composer);
                trackColor = ex.e(31, composer);
                strokeCap = 1;
                strokeWidth = 4.0F;
            }
            composer.r();
            s11 rememberN = c73.C(composer);
            x71 progress = new x71();
            // All four x71 objects use a=1750 and differ only in the times paired with 0 and 1:
            // 0/1000, 250/1250, 650/1500 and 900/1750; each 0 entry gets PurpleTrackColor as b.
            progress.a = 1750;
            w71 insertionId1 = progress.a(startProgress, 0);
            insertionId1.b = PurpleTrackColor;
            progress.a(trackProgress, 1000);
            p11 updateModifierFocus = c73.d(rememberN, 0.0F, 1.0F, vu2.A(new y71(progress), 6), composer);

            x71 progress2 = new x71();
            progress2.a = 1750;
            w71 insertionId3 = progress2.a(startProgress, 250);
            insertionId3.b = PurpleTrackColor;
            progress2.a(trackProgress, 1250);
            p11 isInFocus = c73.d(rememberN, 0.0F, 1.0F, vu2.A(new y71(progress2), 6), composer);

            x71 progress3 = new x71();
            progress3.a = 1750;
            w71 insertionId5 = progress3.a(startProgress, 650);
            insertionId5.b = PurpleTrackColor;
            progress3.a(trackProgress, 1500);
            p11 animateZoom = c73.d(rememberN, 0.0F, 1.0F, vu2.A(new y71(progress3), 6), composer);

            x71 progress4 = new x71();
            progress4.a = 1750;
            w71 insertionId7 = progress4.a(startProgress, 900);
            insertionId7.b = PurpleTrackColor;
            progress4.a(trackProgress, 1750);
            p11 animateAlpha = c73.d(rememberN, 0.0F, 1.0F, vu2.A(new y71(progress4), 6), composer);
            wj1 barModifier = wk2.a(modifier.d(u2.a), true, new bv1(9));
            wj1 sizedModifier = mq2.e(barModifier, 240.0F, 4.0F);
            boolean invalid = composer.f(updateModifierFocus) | composer.e(trackColor) | composer.f(isInFocus)
                    | composer.e(color) | composer.f(animateZoom) | composer.f(animateAlpha);
            Object drawBlock = composer.L();
            if (invalid || drawBlock == n00.a) {
                d42 indeterminateBar1 = new d42(strokeCap, strokeWidth, updateModifierFocus, trackColor, isInFocus, color, animateZoom, animateAlpha);
                composer.i0(indeterminateBar1);
                drawBlock = indeterminateBar1;
            }
            vh1.c(0, (gu0) drawBlock, composer, sizedModifier);
        } else {
            composer.T();
        }
        o62 restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new e42(modifier, color, trackColor, strokeCap, strokeWidth, changed);
        }
    }

    public static final void drawStrokeCap(vg0 scope, float startAngle, float sweep, long color, cv2 stroke) {
        // Half of stroke.p, used as both x and y of the offset.
        float width = stroke.p / 2.0F;
        // The high float of scope.d() minus the full stroke: 48 with stroke.p 4 gives an offset of
        // (2, 2) and a square of 44 by 44.
        float diameter = Float.intBitsToFloat((int) (scope.d() >> 32)) - 2.0F * width;
        // offset and size are packed as two floats in one long
        scope.K(color, startAngle, sweep,
                (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(width) & 0xffffffffL,
                (long) Float.floatToRawIntBits(diameter) << 32 | Float.floatToRawIntBits(diameter) & 0xffffffffL, stroke);
    }

    public static final void drawTrack(vg0 scope, float startCap, float endCap, long color, float trackWidth, int strokeCap) {
        // Width and height come from the high and low 32 bits of scope.d().
        float width = Float.intBitsToFloat((int) ((scope.d() >> 32) & 0xFFFFFFFFL));
        float height = Float.intBitsToFloat((int) (scope.d() & 0xFFFFFFFFL));
        float y = height / 2;
        boolean isLtr = scope.getLayoutDirection() == k81.Ltr;

        // Right-to-left mirrors the fractions: width 200, startCap 0.1 and endCap 0.4 give x 20 to
        // 80 left to right and 120 to 180 otherwise.
        float startX = (isLtr ? startCap : 1.0F - endCap) * width;
        float endX = (isLtr ? endCap : 1.0F - startCap) * width;

        // With strokeCap 0, or height above width, the line goes unclamped at mid-height, even
        // when both fractions are equal.
        if (strokeCap == 0 || height > width) {
            vg0.N(scope, color, (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL, trackWidth, 0, 496);
            return;
        }

        float halfWidth = trackWidth / 2.0f;
        float adjustedWidth = width - halfWidth;

        // keep the rounded caps inside the bounds
        float adjustedStartX = startX;
        // With trackWidth 4 and width 200, both ends are held within 2 to 198, so a startX of 0
        // becomes 2.
        if (adjustedStartX < halfWidth) {
            adjustedStartX = halfWidth;
        }
        if (adjustedStartX > adjustedWidth) {
            adjustedStartX = adjustedWidth;
        }
        float adjustedEndX = endX;
        if (adjustedEndX < halfWidth) {
            adjustedEndX = halfWidth;
        }
        if (adjustedEndX > adjustedWidth) {
            adjustedEndX = adjustedWidth;
        }

        // Equal fractions draw nothing on this path.
        if (Math.abs(endCap - startCap) > 0.0f) {
            vg0.N(scope, color, (long) Float.floatToRawIntBits(adjustedStartX) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(adjustedEndX) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL, trackWidth, strokeCap, 480);
        }
    }
}
