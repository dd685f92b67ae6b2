/*
 * Reads and writes Video rows on source's database through Room coroutine helpers. observeVideo
 * re-queries whenever the Video table changes. fetchVideoFile tries the uri lookup first, then the
 * file lookup. persistVideo inserts inside a transaction.
 */
package unnamed

import android.net.Uri
import androidx.room.CoroutinesRoom
import app.media.query.MediaRepository
import java.io.File
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class VideoRepository(val source: MediaRepository) {

    fun observeVideo(id: String): Flow<Video?> {
        return CoroutinesRoom.createFlow(
            source.database, false,
            arrayOf("Video"),
            Callable { source.getVideo(id) }
        )
    }

    suspend fun fetchVideoFile(uri: Uri?, file: File?): Video? {
        if (uri != null) {
            val video = CoroutinesRoom.execute(source.database, false, Callable { source.queryVideo(uri) })
            // A uri miss falls through to the file lookup instead of returning null.
            if (video != null) return video
        }
        // With no uri match and no file, there is nothing left to query.
        if (file == null) return null
        return CoroutinesRoom.execute(source.database, false, Callable { source.queryVideoFile(file) })
    }

    suspend fun persistVideo(video: Video) {
        CoroutinesRoom.execute(source.database, true, Callable { source.insert(video) })
    }

}
