/*
 * Two-argument function with two shared instances chosen by mode: mode 0 returns a spring
 * animation spec, and any other mode tests a pair of transition phases.
 */
package unnamed;

import java.util.Map;

public final class TransitionComparator extends AbstractIntValue implements Function2 {
    public static final TransitionComparator SPRING_ANIMATOR = new TransitionComparator(2, 0);
    public static final TransitionComparator EXIT_CHECKER = new TransitionComparator(2, 1);
    /**
     * 0 for SPRING_ANIMATOR and 1 for EXIT_CHECKER.
     */
    public final int mode;

    public TransitionComparator(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.mode;
        boolean result = true;
        switch (i) {
            case 0:
                long j2 = ((PackedIntPair) first).packed;
                long j3 = ((PackedIntPair) second).packed;
                Map thresholds = Thresholds.byType;
                // 4294967297L packs the pair (1, 1)
                return AnimationSpecs.spring(0.0f, 400.0f, new PackedIntPair(4294967297L), 1);
            default:
                TransitionPhase phase = (TransitionPhase) first;
                TransitionPhase phase2 = (TransitionPhase) second;
                // True only when both phases are PostExit: (PostExit, PostExit) gives true, while
                // PostExit paired with any other phase gives false.
                if (phase != phase2 || phase2 != TransitionPhase.PostExit) {
                    result = false;
                }
                return Boolean.valueOf(result);
        }
    }
}
