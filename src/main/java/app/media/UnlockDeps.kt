package app.media

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Protection
import unnamed.Video
import unnamed.VideoRepository

/**
 * Unlocks a paid repaired video: its playable copy, which a locked video holds from its start
 * offset on, becomes the whole file, and its row says UNLOCKED.
 */
class UnlockDeps(val repository: VideoRepository) {
    suspend fun unlock(video: Video): Video = withContext(Dispatchers.IO) {
        val offset = (video.offset ?: 0).toLong()
        val file = video.outputFile
        if (offset > 0 && file != null) {
            val playable = File(file.path + ".tmp")
            RandomAccessFile(file, "r").use { source ->
                FileOutputStream(playable).use { out ->
                    // transferTo may copy less than asked, so it runs until the copy is whole.
                    var done = 0L
                    while (done < source.length() - offset) {
                        done += source.channel.transferTo(offset + done, source.length() - offset - done, out.channel)
                    }
                }
            }
            if (!playable.renameTo(file)) throw IOException("can't replace $file")
        }
        // Every field but the offset (0x8000) and the protection (0x20000) is kept.
        val unlocked = Video.copy(video, null, null, null, null, null, null, null, null, null, 0, null,
            Protection.UNLOCKED, null, false, 0xD7FC0)
        repository.persistVideo(unlocked)
        unlocked
    }
}
