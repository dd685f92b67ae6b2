package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.calnorel.brilevan.rating.RateDialog
import kotlinx.coroutines.delay
import kotlin.math.pow

class RatingPromptController(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("rating_controller", Context.MODE_PRIVATE)

    var enabled: Boolean = prefs.getBoolean("enabled", true)

    var lastDisplayed: Long = prefs.getLong("last_displayed", 0)

    var attempts: Int = prefs.getInt("attempts", 0)

    suspend fun shouldShowPrompt(): Boolean {
        if (!enabled) return false

        // Each attempt waits four times longer than the one before. For example, attempts 1, 2, 3
        // wait 15, 60, 240 minutes after lastDisplayed, and attempts 0 does not wait.
        val base = if (attempts == 0) 0L else 900000L * 4.0.pow((attempts - 1).toDouble()).toLong()
        if (System.currentTimeMillis() <= lastDisplayed + base) return false

        delay(500)
        return true
    }

    /** The pending ask, posted on handler; a screen that goes away removes it. */
    var task: Runnable? = null

    val handler = Handler(Looper.getMainLooper())

    /** Asks the user to rate the app, and makes the next ask wait longer. */
    fun ask(activity: Activity, analytics: AnalyticsLogger) {
        task = null
        attempts++
        lastDisplayed = System.currentTimeMillis()
        prefs.edit().putInt("attempts", attempts).putLong("last_displayed", lastDisplayed).apply()
        RateDialog(activity, analytics).show()
    }

}
