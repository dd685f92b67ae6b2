/*
 * Runs a process spec on an animatable and reports how it ended. It first loads the converted
 * value and the spec's initial value into the owner and marks it running. It then runs the process
 * on a separate InternalState built from the owner's fields and wraps that state with a
 * termination cause.
 */
package unnamed

import java.util.concurrent.CancellationException

class ProcessRunJob(private val animatable: Animatable, private val value: Any?, private val spec: ProcessSpec, private val timeout: Long) {
    suspend operator fun invoke(): Any? {
        val it = spec
        val owner = animatable
        try {
            owner.internalState.vector = owner.converter.toVector(value)
            owner.value.setValue(it.initial)
            owner.isRunning.setValue(true)
            val source: InternalState = owner.internalState
            val tick = source.valueHolder.getValue()
            val vector = copyOf(source.vector)
            val startTime = source.startTime
            val reverse = source.reversed
            // The local state is built from the owner's converter, current value, vector, start
            // time and reversed flag, with Long.MIN_VALUE as the fifth argument, and runProcess
            // works on this local state.
            val local = InternalState(source.converter, tick, vector, startTime, Long.MIN_VALUE, reverse)
            val completionFlag = CompletionFlag()
            local.runProcess(it, this@ProcessRunJob.timeout, ProcessStep(1, owner, local, completionFlag))
            // A true completion flag maps to BoundReached and a false one to Finished.
            val cause = if (completionFlag.value) TerminationCause.BoundReached else TerminationCause.Finished
            // Reset runs both here and in the cancellation catch, so the owner is reset before a
            // normal return and before a cancellation is rethrown.
            owner.reset()
            return ResultWrap(local, cause)
        } catch (cancelled: CancellationException) { owner.reset(); throw cancelled }
    }
}
