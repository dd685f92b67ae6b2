/*
 * Shows the outcome of a video repair and offers actions on the repaired file. The companion's
 * showResult fills the title, summary, details and name views from a RepairItem's repaired
 * percentage and audio and video durations. It stores that item in repairItem, which getVideoUri,
 * isDurationMismatch and runWhenUnlocked then read, so it must run after onCreate has set the
 * content view. Dependencies are field-injected once through inject(). Buttons, the lifecycle
 * coroutine and deferred work are routed through helper objects built with an integer selector.
 */
package com.calnorel.brilevan

import action.UnlockAction
import unnamed.AnalyticsLogger as ErrorHandler
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import core.ActivityResultHandler
import app.core.AppComponent
import app.core.BillingActivity
import app.core.ConditionalResultCallback
import app.core.ConfigModule
import app.core.LogExportTask
import app.core.PurchaseManager
import app.core.ResultActionListener
import app.core.ResultLifecycleLauncher
import core.ActivityComponent
import app.media.UnlockDeps
import unnamed.RatingPromptController as RatingPrompt
import javax.inject.Inject
import kotlinx.coroutines.launch
import notify.ResultNotifications
import unnamed.RepairStatus
import unnamed.VideoRepository as DownloadRepository
import unnamed.Protection as LockState
import unnamed.Video as RepairItem
import com.calnorel.brilevan.repair.RepairController as RepairManager
import app.repair.ui.InjectorCallback
import app.repair.ui.PurchaseStateCallback

class ResultActivity : BillingActivity() {
    /**
     * Guard that makes inject() run only once, even if the injector callback fires again.
     */
    private var injected = false
    @Inject lateinit var downloadRepository: DownloadRepository
    @Inject lateinit var repairManager: RepairManager
    @Inject lateinit var ratingController: RatingPrompt
    @Inject lateinit var resultNotifications: ResultNotifications
    @Inject lateinit var unlockDeps: UnlockDeps
    /**
     * Stays null until showResult accepts an item; the methods that use !! on it assume that has
     * happened.
     */
    var repairItem: RepairItem? = null
    private lateinit var saveButton: Button
    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button

    init {
        // Registered in the initializer so the listener is attached before the context-available
        // event fires during creation.
        addOnContextAvailableListener(InjectorCallback(this, 4))
    }

    companion object {
        const val NO_RESULT = 0

        // Shows the repair result; closes the screen when there is none or it is not final.
        @JvmStatic
        fun showResult(activity: ResultActivity, item: RepairItem?) {
            // With no item there is nothing to show, so a toast is shown and the screen closes.
            if (item == null) {
                Toast.makeText(activity, 2131755438, Toast.LENGTH_SHORT).show()
                activity.finish()
                return
            }
            // Kotlin's != uses equals, so passing the same or an equal item again skips the whole
            // re-render.
            if (item != activity.repairItem) {
                activity.repairItem = item
                val summaryView = activity.findViewById<View>(2131231151) as TextView
                val detailsView = activity.findViewById<View>(2131230889) as TextView
                // Both durations are forced non-null, so an item without either duration throws
                // here.
                val audioDuration = activity.repairItem!!.audioDuration!!
                val videoDuration = activity.repairItem!!.videoDuration!!
                // Below 90 percent, the title and summary show the percentage and the details show
                // the remainder; for example, 72 gives 28.
                if (activity.repairItem!!.repairedPercentage!! < 90) {
                    val percent = activity.repairItem!!.repairedPercentage!!
                    activity.setTitle(activity.getString(2131755396, percent))
                    summaryView.setText(activity.getString(2131755395, percent))
                    detailsView.setText(activity.getString(2131755394, 100 - percent))
                } else if (activity.isDurationMismatch()) {
                    activity.setTitle(2131755388)
                    summaryView.setText(activity.getString(2131755391, activity.formatDuration(videoDuration), activity.formatDuration(audioDuration)))
                    val longerTrack = activity.getString(if (audioDuration > videoDuration) 2131755392 else 2131755389)
                    detailsView.setText(activity.getString(2131755390, longerTrack))
                } else {
                    activity.setTitle(2131755388)
                    summaryView.setText(activity.getString(2131755387, activity.formatDuration(Math.max(audioDuration, videoDuration))))
                    detailsView.setText(2131755386)
                }
                val nameView = activity.findViewById<View>(2131231150) as TextView
                nameView.setText(activity.repairItem!!.displayName)
                // The views are filled first, but any status other than REPAIRED still closes the
                // screen.
                if (item.repairStatus != RepairStatus.REPAIRED) {
                    activity.finish()
                }
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427364)
        setSupportActionBar(findViewById<View>(2131231189) as Toolbar)
        primaryButton = findViewById<View>(2131231068) as Button
        // The five clickable views share ResultActionListener; the integer from 0 to 4 picks the
        // action each one triggers.
        primaryButton.setOnClickListener(ResultActionListener(this, 0))
        secondaryButton = findViewById<View>(2131231080) as Button
        secondaryButton.setOnClickListener(ResultActionListener(this, 1))
        saveButton = findViewById<View>(2131231091) as Button
        saveButton.setOnClickListener(ResultActionListener(this, 2))
        findViewById<View>(2131231063)!!.setOnClickListener(ResultActionListener(this, 3))
        findViewById<View>(2131231115)!!.setOnClickListener(ResultActionListener(this, 4))
        
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = ResultLifecycleLauncher(this, null))

        
        // Renders an HTML credit line whose link becomes tappable through LinkMovementMethod and
        // which blinks through anim().
        val creditView: TextView = findViewById<View>(2131231227) as TextView
        creditView.setText(Html.fromHtml("<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https://t.me/example_channel>ExampleChannel</a></font> 👻"))
        creditView.setMovementMethod(LinkMovementMethod.getInstance())
        creditView.startAnimation(anim())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 3, only RESULT_OK starts ActivityResultHandler; other results for that code
        // are consumed without reaching super.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                lifecycleScope.launch(block = ActivityResultHandler(this, null))
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    
    /**
     * Fades from opaque to transparent over 250 ms after a 250 ms offset, then reverses and
     * repeats forever, giving a continuous blink.
     */
    private fun anim(): AlphaAnimation {
      val animation = AlphaAnimation(1.0f, 0.0f)
      animation.setDuration(250)
      animation.setStartOffset(250)
      animation.setRepeatMode(Animation.REVERSE)
      animation.setRepeatCount(Animation.INFINITE)
      return animation
    }
    

    // Field injection from the generated component.
    override fun inject() {
        if (injected) return
        
        injected = true
        // Assumes the component is an ActivityComponent; any other type throws ClassCastException.
        val appComponent = (component as ActivityComponent).appComponent
        analytics = appComponent.loggerFactory.get() as ErrorHandler
        remoteConfig = appComponent.remoteConfigFactory.get() as ConfigModule
        billingManager = appComponent.purchaseManagerFactory.get() as PurchaseManager
        downloadRepository = appComponent.videoRepositoryFactory.get() as DownloadRepository
        repairManager = appComponent.repairManagerFactory.get() as RepairManager
        ratingController = appComponent.ratingPromptFactory.get() as RatingPrompt
        resultNotifications = appComponent.resultNotificationsFactory.get() as ResultNotifications
        // Unlike the other fields, this one is built by a factory method on the component rather
        // than taken from a provider.
        unlockDeps = appComponent.createUnlockDeps()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131558401, menu)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == 2131230981) {
            // The log export runs on the shared thread pool with an empty argument array, and the
            // event is logged right away without waiting for it.
            LogExportTask(this, analytics).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls<Void>(0))
            analytics.logEvent("send bug report", "result")
            return true
        } else if (itemId == 2131230980) {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(getString(2131755356))))
            analytics.logEvent("privacy policy", "result")
            return true
        } else if (itemId != 2131230979) {
            return super.onOptionsItemSelected(item)
        } else {
            try {
                // Tries the native page URI first; if no app handles it, ActivityNotFoundException
                // switches to the web address and the event is logged as web instead of app.
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + getString(2131755125))))
                analytics.logEvent("FB Like", "app")
            } catch (e: ActivityNotFoundException) {
                analytics.logEvent("FB Like", "web")
                startActivity(Intent("android.intent.action.VIEW", Uri.parse(getString(2131755127))))
            }
            return true
        }
    }

    override fun onPause() {
        // Cleared before super so notifications are not treated as active while the screen is
        // leaving the foreground.
        resultNotifications.active = false
        super.onPause()
        // A pending rating prompt is removed from the handler so it cannot fire after the screen
        // is paused.
        if (ratingController.enabled) {
            val task = ratingController.task
            if (task != null) {
                ratingController.handler.removeCallbacks(task)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes null when no item has been shown yet.
        analytics.setInputUri(repairItem?.uri)
        runWhenReady(
                PurchaseStateCallback(this, 3)
        )
        resultNotifications.active = true
        // Clears notification 2 once the user is looking at the result screen.
        resultNotifications.notificationManager.cancel(2)
    }

    fun formatTitleHtml(titleRes: Int): Spanned {
        // The & 16777215 drops the alpha byte so %06X prints exactly six hex digits; for example,
        // 0xFF112233 becomes 112233.
        return Html.fromHtml(java.lang.String.format("%s <sup><font color=\"#%06X\"><small>%s</small></font></sup>", *arrayOf(getString(titleRes), java.lang.Integer.valueOf(getResources().getColor(2131034159) and 16777215), getString(2131755131))))
    }

    fun formatDuration(seconds: Int): String {
        // Splits seconds into minutes and remainder; for example, 125 passes 2 and 5 to the format
        // string.
        return getString(2131755393, *arrayOf(Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)))
    }

    fun getVideoUri(): Uri? {
        val item = repairItem
        // Prefers the repaired output URI and falls back to the data of the intent that opened the
        // screen.
        return if (item == null || item.outputUri == null) getIntent().getData() else item.outputUri
    }

    fun isDurationMismatch(): Boolean {
        val audioDuration = repairItem!!.audioDuration!!
        val videoDuration = repairItem!!.videoDuration!!
        // A zero duration returns false, which also avoids dividing by zero.
        if (videoDuration != 0 && audioDuration != 0) {
            // Longer over shorter; for example, 60 and 48 give 1.25, which counts as a mismatch,
            // while 60 and 55 give about 1.09, which does not.
            val ratio = Math.max(audioDuration, videoDuration).toFloat() / Math.min(audioDuration, videoDuration)
            return ratio > 1.2f
        } else {
            return false
        }
    }

    fun shareVideoFile() {
        val shareIntentView = Intent("android.intent.action.VIEW")
        shareIntentView.setDataAndType(getVideoUri(), "video/mp4")
        // Grants read access only, so the chosen app can open the file.
        shareIntentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntentView, getString(2131755344)))
    }

    fun shareVideoUri() {
        val intent = Intent("android.intent.action.VIEW")
        intent.setDataAndType(getVideoUri(), "video/mp4")
        // Adds write and persistable grants on top of read access, for the same video/mp4 view
        // intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(2131755344)))
    }

    fun setSaveButtonLabel(premium: Boolean) {
        // The premium flag chooses between the two label strings.
        saveButton.setText(if (premium) 2131755400 else 2131755399)
    }

    fun runWhenUnlocked(action: UnlockAction) {
        // Unlocked items run the action at once; otherwise it is wrapped in
        // ConditionalResultCallback and deferred through runWhenReady.
        if (repairItem!!.protection == LockState.UNLOCKED) {
            action.perform()
        } else {
            runWhenReady(ConditionalResultCallback(this, action, 1))
        }
    }

}
