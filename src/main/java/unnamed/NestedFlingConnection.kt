/*
 * Passes leftover scroll and fling amounts to scrollState, but only while enabled. For scroll, the
 * available offset becomes a main-axis float with direction applied, scrollConfig consumes it, and
 * the result is mapped back.
 */
package unnamed

class NestedFlingConnection(
    val scrollState: ScrollFlingController,
    var enabled: Boolean
) : NestedScrollHandler {


    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {

        if (enabled) {
            val a = scrollState
            if (!a.scrollConfig.isDone()) {
                return a.toOffsetMainAxis(
                    a.applyDirection(
                        a.scrollConfig.consume(a.applyDirection(a.toFloatMainAxis(available)))
                    )
                )
            }
        }
        // Consumes nothing when disabled or when scrollConfig is done.
        return 0
    }

    override suspend fun onPostFling(consumed: Long, available: Long): PackedLong {
        var a = 0L
        if (enabled) {
            val a1 = scrollState

            if (!a1.isAnimating) {
                val a0 = a1.performFling(available).value
                a = a0
            }
            // While animating, no fling runs, so only available contributes.
            a = PackedLong.add(available, a)
        }
        return PackedLong(a)
    }
}
