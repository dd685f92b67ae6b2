/*
 * Two suspend lambdas: one completes a target, the other runs a scope's block in that scope's
 * context.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal fun completionAction(target: CompletionTarget): suspend (FlowCollector<*>, Throwable) -> Unit = { _, _ ->
    target.complete()
}

internal val scopedAction: suspend (ClosableScope, Boolean) -> Any? = { scope, _ ->
    if (scope.closed.get()) {
        error("This scope has already been closed.")
    }
    withContext(scope.context) { scope.runBlock() }
}
