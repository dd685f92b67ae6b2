/*
 * Serves one request at a time. The mutex queues callers, and each caller suspends while its spec
 * and continuation sit in stateFlow until another party resumes it. The entry is cleared
 * afterwards.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class RequestQueue {
    val mutex = Mutex()
    val stateFlow = IoUtils.stateOf(null)
    /**
     * Without a label the mode defaults to Short; with a label it defaults to Indefinite.
     */
    suspend fun request(
        text: String,
        label: String? = null,
        dismissible: Boolean = false,
        mode: WaitMode = if (label == null) WaitMode.Short else WaitMode.Indefinite,
    ) = request(RequestSpec(text, label, dismissible, mode))
    suspend fun request(spec: RequestSpec): Any? {
        mutex.lock()
        return try {
            try {
                suspendCancellableCoroutine {
                    stateFlow.setValue(RequestEntry(spec, it))
                }
            } finally {
                // Clearing happens even on cancellation and before the mutex is released in the
                // outer finally, so the next caller starts from null.
                stateFlow.setValue(null)
            }
        } finally {
            mutex.unlock()
        }
    }
}
