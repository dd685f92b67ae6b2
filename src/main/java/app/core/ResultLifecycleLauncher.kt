package app.core

import com.calnorel.brilevan.ResultActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the repaired video that the result screen's Uri names (its last segment is the video's
 * id), and again each time its row changes.
 */
class ResultLifecycleLauncher(val activity: ResultActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = activity.intent.data?.lastPathSegment
        if (id == null) {
            ResultActivity.showResult(activity, null)
            return
        }
        activity.downloadRepository.observeVideo(id).collect { ResultActivity.showResult(activity, it) }
    }
}
