package unnamed

import android.net.Uri
import androidx.room.CoroutinesRoom
import app.media.query.MediaRepository
import java.io.File
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class VideoRepository(val source: MediaRepository) {

    fun observeVideo(s: String): Flow<Video?> {
        val dao = source
        // The flow watches the Video table.
        return CoroutinesRoom.createFlow(
            dao.database, false,
            arrayOf("Video"),
            Callable { dao.getVideo(s) }
        )
    }

    suspend fun fetchVideoFile(uri: Uri?, file: File?): Video? {
        // A match by uri wins. The file is used only when uri is null or finds no video.
        if (uri != null) {
            val x = CoroutinesRoom.execute(source.database, false, Callable { source.queryVideo(uri) })
            if (x != null) return x
        }
        // With no uri match and no file, there is nothing to query.
        if (file == null) return null
        val a1 = source.database
        return CoroutinesRoom.execute(a1, false, Callable { source.queryVideoFile(file) })
    }

    suspend fun persistVideo(video: Video) {
        CoroutinesRoom.execute(source.database, true, Callable { source.insert(video) })
    }

}
