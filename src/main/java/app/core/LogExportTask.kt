package app.core

import android.app.Activity
import android.os.AsyncTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.AnalyticsLogger
import unnamed.AppLogShareHelper

/**
 * The result screen's "send bug report": writes the app's log and logcat into a file and offers
 * it to an email app.
 */
class LogExportTask(val activity: Activity, val analytics: AnalyticsLogger) : AsyncTask<Void, Void, Unit>() {
    override fun doInBackground(vararg params: Void?) = runBlocking {
        AppLogShareHelper(activity, analytics, Dispatchers.IO).shareFile(activity)
    }
}
