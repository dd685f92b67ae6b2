package app.core

import com.calnorel.brilevan.PreviewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Loads the previewed video's row (the Uri's last segment is its id), for the durations that the
 * preview's progress is measured against.
 */
class PreviewLoader(val activity: PreviewActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = activity.intent.data?.lastPathSegment ?: return
        activity.video = activity.repository.observeVideo(id).first()
    }
}
