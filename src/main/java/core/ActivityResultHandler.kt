package core

import com.calnorel.brilevan.ResultActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After a preview that the user watched, asks for a rating when the prompt's back-off allows.
 */
class ActivityResultHandler(val activity: ResultActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prompt = activity.ratingController
        if (prompt.shouldShowPrompt()) {
            val task = Runnable { prompt.ask(activity, activity.analytics) }
            prompt.task = task
            prompt.handler.post(task)
        }
    }
}
