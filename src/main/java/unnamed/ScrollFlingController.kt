package unnamed

import android.view.ViewTreeObserver

import java.lang.reflect.Method
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2

class ScrollFlingController(
    var scrollConfig: zj2,
    var animation: p8?,
    var scrollState: to0,
    var orientation: pu1,
    var reverseScrolling: Boolean,
    var scrollHost: op1,
    val view: yj2,
    val callbacks: wj2,
) {
    var isAnimating: Boolean = false

    var pendingCount: Int = 1

    var lastState: lj2 = tj2.a

    val scrollScheduler = dk2(this)

    val flingRunnable = ib1(26, this)

    /**
     * Runs the fling started with [initialVelocity] and returns the velocity left afterwards.
     */
    suspend fun performFling(initialVelocity: Long): n83 {
        val remainingVelocity = f72()
        remainingVelocity.a = initialVelocity
        isAnimating = true
        try {
            // Reset in finally so a cancelled or failing fling does not leave isAnimating set.
            runInScope(on1.Default, ck2(this, remainingVelocity, initialVelocity, null))
        } finally {
            isAnimating = false
        }
        return n83(remainingVelocity.a)
    }

    suspend fun flingTo(
        velocity: Long,
        consumeVelocity: Boolean,
    ) {
        // A fling that should consume velocity is skipped when scrollState is a va0.
        if (consumeVelocity && scrollState is va0) {
            return
        }

        // Axis code 1 is horizontal and 2 is vertical, the same codes performScroll uses.
        val remainingScroll = n83.a(velocity, 0.0f, 0.0f,
            if (orientation == pu1.Horizontal) 1 else 2)
        val scroller = ek2(this, null)
        val animation = animation
        // The animation is used only while canConsumeFling holds; otherwise the scroller gets the
        // velocity directly.
        if (animation != null && canConsumeFling()) {
            animation.b(remainingScroll, scroller)
        } else {
            scroller(remainingScroll)
        }
    }

    fun canConsumeFling(): Boolean {
        if (scrollConfig.h() || scrollConfig.c()) return true
        val animation = animation
        if (animation != null) {
            return animation.e()
        }
        return false
    }

    /**
     * Scrolls by [viewport] along the main axis, letting the nested scroll parent take its share
     * before and after, and returns the total amount consumed.
     */
    fun performScroll(delta: lj2, viewport: Long, count: Int): Long {
        // The nested pre-scroll is dispatched before anything is applied here.
        val preScrollNode = scrollHost.a?.J0()
        // Without a nested parent the pre-scroll consumes nothing.
        val consumedByPreScroll = preScrollNode?.l0(count, viewport) ?: 0L

        val scrollAvailable = cs1.d(viewport, consumedByPreScroll)

        val offsetAvailable = applyDirectionLong(
            if (orientation == pu1.Horizontal) cs1.a(1, scrollAvailable) else cs1.a(2, scrollAvailable)
        )

        val mainAxisConsumed = delta.a(axisValue(offsetAvailable))

        // The direction is applied a second time, so with reverseScrolling the consumed amount
        // returns to the caller's sign after delta saw it flipped.
        val constrainedConsumed = applyDirectionLong(axisOffset(mainAxisConsumed))

        if (view.S) {
            // Notifies the scroll-changed listeners of the host view's tree observer.
            val viewTreeObserver: ViewTreeObserver = (cy.D0(view) as d7).viewTreeObserver
            try {
                // The reflected method is cached in d7.s1, so getDeclaredMethod runs only on the
                // first dispatch.
                var dispatchMethod: Method? = d7.s1
                if (dispatchMethod == null) {
                    dispatchMethod = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    dispatchMethod.isAccessible = true
                    d7.s1 = dispatchMethod
                }
                dispatchMethod.invoke(viewTreeObserver)
            } catch (e: Exception) {
                // Failures of the notification are ignored.
            }
        }

        val remaining = cs1.d(scrollAvailable, constrainedConsumed)
        val postScrollNode = scrollHost.a?.J0()
        val afterPreFlingRemaining =
            postScrollNode?.J(count, constrainedConsumed, remaining) ?: 0L

        return cs1.e(cs1.e(consumedByPreScroll, constrainedConsumed), afterPreFlingRemaining)
    }

    fun applyDirection(value: Float): Float {
        return if (reverseScrolling) value * -1.0f else value
    }

    fun applyDirectionLong(value: Long): Long {
        return if (reverseScrolling) {
            cs1.f(-1.0f, value)
        } else {
            value
        }
    }

    suspend fun runInScope(context: on1, block: uu0) {
        scrollConfig.i(context, ja2(this, block, null, 4))
    }

    /** Reads the main-axis float from a packed pair: the high half when horizontal, else the low half. */
    fun axisValue(packed: Long): Float {
        // The high 32 bits hold the horizontal float and the low 32 bits the vertical one;
        // horizontal with 1.5f in the high half yields 1.5.
        return Float.fromBits(
            (if (orientation == pu1.Horizontal) packed shr 32 else packed and 0xffffffffL).toInt()
        )
    }

    /** Packs [value] on the main axis with zero on the cross axis. */
    fun axisOffset(value: Float): Long {
        // This also catches -0.0f, which compares equal to 0.0f, so a negative zero packs to plain
        // 0L.
        if (value == 0.0f) return 0L
        return if (orientation == pu1.Horizontal) {
            (value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        } else {
            (value.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
        }
    }

    // Returns the component along this orientation only when the movement leans towards it,
    // with 45 degrees as the boundary.
    fun dominantAxisValue(offset: Long): Float {
        val low = (offset and 0xffffffffL).toInt()
        val y = abs(Float.fromBits(low))
        val high = (offset shr 32).toInt()
        // The angle lies between 0 and PI/2. At exactly 45 degrees (|x| == |y|) the vertical axis
        // wins; x = 3, y = 4 gives about 53 degrees, so 4 is returned when vertical and 0 when
        // horizontal.
        val normalize = atan2(y, abs(Float.fromBits(high))).toDouble()
        return if (normalize >= PI / 4) {
            if (orientation == pu1.Vertical) {
                Float.fromBits(low)
            } else {
                0.0f
            }
        } else if (orientation == pu1.Horizontal) {
            Float.fromBits(high)
        } else {
            0.0f
        }
    }
}
