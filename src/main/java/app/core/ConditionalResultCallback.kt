package app.core

import action.UnlockAction
import androidx.lifecycle.lifecycleScope
import com.calnorel.brilevan.ResultActivity
import kotlinx.coroutines.launch

/**
 * Runs a locked video's action once the billing service answers: with the full version bought,
 * the video is unlocked first; otherwise the purchase starts and the action waits for another
 * try. Kind 1 is the result screen's.
 */
class ConditionalResultCallback(val activity: ResultActivity, val action: UnlockAction, val kind: Int) : Runnable {
    override fun run() {
        if (!activity.billingManager.isPremium()) {
            activity.billingManager.purchase(activity)
            return
        }
        activity.lifecycleScope.launch {
            activity.repairItem = activity.unlockDeps.unlock(activity.repairItem!!)
            action.perform()
        }
    }
}
