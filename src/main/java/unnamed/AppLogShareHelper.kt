/*
 * Builds a bug-report text file in the app cache and offers it as an email attachment. shareFile
 * runs collectLogs on the injected dispatcher. collectLogs first writes device details and the
 * FixLog entries through writeDeviceInfo, then runs a logcat dump on the IO dispatcher. The
 * finished file is exposed through a FileProvider URI and sent with an ACTION_SEND email intent
 * through a chooser.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.brilevan.FixLog
import com.calnorel.brilevan.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class AppLogShareHelper(
    val context: Context,
    val logger: AnalyticsLogger,
    val dispatcher: CoroutineDispatcher,
) {
    companion object {
        private const val CONTACT_EMAIL = "contact@mail.example"

        /**
         * The read-URI flag lets the chosen mail app open the FileProvider attachment without
         * holding storage access itself.
         */
        fun createEmailIntent(context: Context, uri: Uri): Intent =
            Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(CONTACT_EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bug_report_subject, "2.8.0"))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .apply { addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
    }

    suspend fun shareFile(context: Context) {
        withContext(dispatcher) { collectLogs() }?.let { logFile ->
            val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", logFile)
            // Failures to launch the chooser, for example no activity handling the intent, go to
            // the analytics logger instead of propagating.
            try {
                val intent = createEmailIntent(context, contentUri)
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.bug_report_chooser))
                )
            } catch (exception: Exception) {
                logger.logError(exception)
            }
        }
    }

    /**
     * Writes a plain-text header for the device and storage-permission state, then one line per
     * buffered FixLog entry.
     */
    fun writeDeviceInfo(writer: FileWriter) {
        val timeFormat = SimpleDateFormat("HH:mm:ss:SSS", Locale.US)

        writer.write("Android ${Build.VERSION.RELEASE} SDK${Build.VERSION.SDK_INT}\n")
        writer.write("${Build.BRAND} ${Build.MODEL} (${Build.DEVICE})\n")
        // Android 13 (TIRAMISU) and later check READ_MEDIA_VIDEO; older versions check
        // READ_EXTERNAL_STORAGE.
        val permState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
            }
            else -> ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        writer.write("Storage permission: ${if (permState == PackageManager.PERMISSION_GRANTED) "Yes" else "No"}\n\n")
        // Holding the entries list's monitor stops code that locks the same list from changing it
        // during iteration.
        synchronized(FixLog.backend.entries) {
            FixLog.backend.entries.forEach { entry ->
                // level 5 marks errors, level 4 warnings
                when (entry.level) {
                    5 -> writer.write("===> E")
                    4 -> writer.write("===> W")
                }
                // Entries at other levels get no prefix, so their line begins with this space.
                writer.write(" ")
                // An entry logged at 14:05:09.042 local time prints as 14:05:09:042.
                writer.write(timeFormat.format(Date(entry.timestamp)))
                writer.write(" ")
                writer.write(entry.message)
                writer.write("\n")
            }
        }
        // Blank lines separate this section from the logcat output that runs next against the same
        // file.
        writer.write("\n\n\n\n")
    }

    suspend fun collectLogs(): File? {
        val logcatDir = File(context.cacheDir, "logcat")
        val logFile = File(logcatDir, context.getString(R.string.bug_report_log_file_name))
        try {
            try {
                logFile.parentFile?.mkdirs()
                // FileWriter without append truncates any earlier report, and use closes it before
                // the logcat dump runs.
                FileWriter(logFile).use(::writeDeviceInfo)
            } catch (ioe: IOException) {
                // A write failure is logged, and the logcat dump still runs.
                AppLog.logError(5, "Couldn't write logs", ioe)
            }
            withContext(Dispatchers.IO) {
                LogcatDumper(logFile, 0).run()
            }
            return logFile
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine can stop. Other errors are logged, and the
            // file path is still returned.
            if (exception is CancellationException) {
                throw exception
            }
            logger.logError(exception)
        }
        return logFile
    }
}
