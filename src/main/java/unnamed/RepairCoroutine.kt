/*
 * Runs one repair job inside a coroutine scope. It launches a side job that shares the progress
 * flow, builds a RepairTask, runs two steps on different dispatchers and then always stops the
 * side job and runs the kb step without cancellation. A non-null ref.a sends the job to the tp0
 * step. Otherwise the recorded error becomes a RepairFailedState that is published to
 * repairManager.state, logged and passed to the listener unless it is quiet.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RepairCoroutine(
    private val inputs: RepairRequest,
    private val repairManager: RepairManager,
    private val fileSource: MediaFile,
    private val allowRepair: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val destination = inputs.destination
        val progress = MutableStateFlow<Any?>(null)
        val progressJob = scope.launch(block = uk1(progress, repairManager, null, 8))
        val environment = repairManager.environment
        val state = RepairTask(
            inputs.mediaFile,
            fileSource,
            destination.file,
            allowRepair,
            destination.useUri,
            environment.context,
            environment.services,
            q11(scope, 1),
            ib1(19, progress),
        )
        val ref = g72()
        // Holds only a non-cancellation exception from the two steps; after the finally block,
        // ref.a decides the outcome.
        var error: Throwable? = null
        try {
            // first repair step
            val analysis = withContext(repairManager.dispatcher, un(state, null, 2))
            // second repair step
            ref.a = withContext(yq1.b, l(repairManager, state, analysis, null, 27))
        } catch (e: Exception) {
            // On the JVM, the kotlinx coroutine CancellationException is this class, so
            // cancellation is rethrown and never reported as a repair failure.
            if (e is CancellationException) {
                throw e
            }
            error = e
        } finally {
            // Runs on success, failure and cancellation alike, so the progress job always stops
            // and the kb step always runs, NonCancellable even once the job is cancelled.
            progressJob.cancel(null)
            withContext(yq1.b + NonCancellable, kb(repairManager, state, ref, destination, null, 9))
        }

        // If ref.a stays null and no error was recorded, checkNotNull at the next step throws
        // IllegalStateException.
        if (ref.a != null) {
            withContext(yq1.b, tp0(repairManager, scope, ref, inputs, fileSource, null, 3))
        } else {
            // Throws if the scope was cancelled meanwhile, so a cancelled job publishes no failure
            // state.
            scope.coroutineContext.ensureActive()
            val failure = checkNotNull(error)
            val copying = state.isCopying
            val stateFlow = repairManager.state
            val errorMessage: String?
            if (failure is RepairException) {
                AppLog.logThrowable(4, "Repair error", failure)
                val errorCausedBy = failure.cause
                // A RepairException with message "Bad header" and cause IOException("eof") gives
                // "Bad header java.io.IOException: eof".
                errorMessage = if (errorCausedBy != null && errorCausedBy != failure) {
                    failure.message + " " + errorCausedBy
                } else {
                    failure.message
                }
            } else {
                // Unexpected error
                AppLog.logThrowable(4, "Unexpected repair error", failure)
                // Relies on the exception's toString, for example "unexpected error:
                // java.lang.IllegalStateException: boom".
                errorMessage = "unexpected error: $failure"
            }
            val useUri = destination.useUri
            // The destination URI is kept only when useUri is true, and isCopying chooses
            // COPYING_ERROR over REPAIR_ERROR.
            val status = RepairFailedState(
                inputs.info,
                inputs.mediaFile,
                useUri,
                if (useUri) destination.uri else null,
                if (copying) RepairStatus.COPYING_ERROR else RepairStatus.REPAIR_ERROR,
                null
            )
            stateFlow.value = status
            val repairStatus = RepairManager.describe(status)
            logStateChange(repairStatus, errorMessage)
            // Quiet statuses are still published and logged, but the listener is not called.
            if (!RepairManager.isQuiet(status)) {
                repairManager.listener.onStateChanged(repairStatus, errorMessage)
            }
        }
    }

    private fun logStateChange(repairStatus: String, message: String?) {
        AppLog.logMessage(3, "State changed to $repairStatus ($message)")
    }
}
