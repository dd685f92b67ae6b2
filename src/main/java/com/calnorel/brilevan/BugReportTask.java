/*
 * Writes the in-app log plus a logcat dump into a cache file on a background thread, then offers
 * that file as an email attachment through a chooser. The constructor fixes the file location,
 * doInBackground writes the file, and onPostExecute hands it to sendEmail. With a null context the
 * task cancels itself and has no file.
 */
package com.calnorel.brilevan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.core.content.FileProvider;

import com.mp4.repair.logging.IoUtils;
import com.mp4.repair.logging.LogEntry;
import com.mp4.repair.logging.LogLevel;
import com.mp4.repair.logging.Logger;
import com.calnorel.brilevan.data.DataRegistry;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BugReportTask extends AsyncTask<Void, Void, Void> {

    AppConfig logger;

    private final Context context;
    private final File logFile;

    public BugReportTask(Context context) {
        this.context = context;
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no email is
        // attempted without a context.
        if (context == null) {
            cancel(true);
            logFile = null;
        } else {
            DataRegistry.getInstance(context).addListener(this);

            File filesDir = new File(context.getCacheDir(), "logcat");
            logFile = new File(filesDir, context.getString(R.string.bug_report_log_file_name));
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            FileWriter writer = null;
            try {
                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
                // Creates the logcat cache folder if needed, because FileWriter fails when the
                // parent directory is missing.
                logFile.getParentFile().mkdirs();
                writer = new FileWriter(logFile);
                // Holding the list's lock while iterating stops other threads that synchronize on
                // the same list from changing it mid-loop.
                synchronized (Logger.getEntries()) {
                    for (LogEntry entry : Logger.getEntries()) {
                        // Only ERROR and WARN entries get a marker; other levels start with the
                        // bare space, e.g. a warning at 14:03:07.250 becomes "===> W 14:03:07:250
                        // message".
                        if (entry.getLevel() == LogLevel.ERROR) {
                            writer.write("===> E");
                        } else if (entry.getLevel() == LogLevel.WARN) {
                            writer.write("===> W");
                        }
                        writer.write(" ");
                        writer.write(dateFormat.format(new Date(entry.getTime())));
                        writer.write(" ");
                        writer.write(entry.getMessage());
                        writer.write("\n");
                    }
                }
                writer.write("\n\n\n\n");
                writer.flush();

            } catch (IOException e) {
                Logger.logError("Couldn't write logs", e);
            } finally {
                // Closing before logcat runs puts the written log on disk before logcat writes to
                // the same path.
                IoUtils.closeQuietly(writer);
            }

            // logcat appends the system log to the file written above
            Process logcat = Runtime.getRuntime().exec( new String[] {
                    "logcat", "-v", "threadtime", "-d", "-f", logFile.getAbsolutePath(),
                    "*"});
            if (logcat != null) {
                // Blocks until logcat exits, so the file is complete before onPostExecute attaches
                // it.
                logcat.waitFor();
            }

        } catch (Exception e) {
            logger.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        sendEmail(result);
    }

    protected void sendEmail(Void aVoid) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type steers the chooser toward email apps.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@support.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getString(R.string.bug_report_subject, "2.3.1"));
            // The authority must match a FileProvider declared for this package whose paths cover
            // the cache logcat folder, or getUriForFile throws IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", logFile));

            try {
                context.startActivity(Intent.createChooser(intent,
                        context.getString(R.string.bug_report_chooser)));
            } catch (Exception e) {
                logger.logException(e);
            }
        }
    }
}
