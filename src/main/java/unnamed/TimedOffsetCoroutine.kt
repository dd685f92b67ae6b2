/*
 * Dispatches the animator clock from 0 to timeoutMillis, or reversed when reverse is set.
 */
package unnamed

internal suspend fun runTimedOffset(
    reverse: Boolean,
    animator: TimedAnimator,
    timeoutMillis: Long
) {
    val clock = animator.clock
    if (!reverse) {
        clock.dispatch(0, timeoutMillis)
    } else {
        clock.dispatch(timeoutMillis, 0)
    }
}
