/*
 * Animation spec whose duration ignores all three vectors. It is (base + lead) * 1000000; for
 * example, 300 and 50 give 350000000. The sum is taken in int before widening to long.
 */
package unnamed;

public interface TimedInterval extends VectorAnimationSpec
{
    int getBaseTime();

    int getLeadTime();

    @Override
    default long getDurationNanos(final AnimationVector start, final AnimationVector end, final AnimationVector velocity) {
        final int leadTime = getLeadTime();
        return (getBaseTime() + leadTime) * 1000000L;
    }
}
