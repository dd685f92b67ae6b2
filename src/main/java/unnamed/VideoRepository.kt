package unnamed

import android.net.Uri
import java.io.File

class VideoRepository(val source: SettingsDao) {

    fun observeVideo(s: String): QueryFlow<Video?> {
        val dao = source
        // The flow watches the Video table.
        return SpanUtils.createFlow(
            dao.database,
            arrayOf("Video"),
            ActionDispatcher(s, dao)
        )
    }

    suspend fun fetchVideoFile(uri: Uri?, file: File?): Video? {
        // A match by uri wins. The file is used only when uri is null or finds no video.
        if (uri != null) {
            val x = source.queryVideo(uri)
            if (x != null) return x
        }
        // With no uri match and no file, there is nothing to query.
        if (file == null) return null
        val a1 = source.database
        return runSuspending(DispatchingFunction(source, file, 8), a1, true, false) as Video?
    }

    suspend fun persistVideo(video: Video) {
        runSuspending(ActionRunner(21, source, video), source.database, false, true)
    }

}
