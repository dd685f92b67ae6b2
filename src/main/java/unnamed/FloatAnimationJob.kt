/*
 * Moves an animatable's Dp value toward a target. It returns at once when the value already equals
 * the target, and snaps straight there when animation is off. Otherwise it hands the target, a
 * start event and the interaction to AnimationRunner.
 */
package unnamed

class FloatAnimationJob(val animatable: Animatable, private val target: Float, private val animate: Boolean, private val options: AnimationOptions, private val interaction: StateEvent) {
    suspend operator fun invoke() {
        val it = (animatable.value.getValue() as Dp).value
        if (Dp.equalsValue(it, target)) return
        if (animate.not()) { animatable.snapTo(Dp(target)) } else {
            val current = (animatable.value.getValue() as Dp).value
            // A current value of 0 picks a seek event at 0L, a value of 1 picks a start event, and
            // any other value passes null.
            val event = when {
                Dp.equalsValue(current, 0f) -> AddSeekEvent(0L)
                Dp.equalsValue(current, 1f) -> AddStartEvent()
                Dp.equalsValue(current, 0f) -> AddEndEvent()
                else -> null
            }
            AnimationRunner.runAnimation(animatable, target, event, interaction)
        }
    }
}
