/*
 * A set of suspend helpers, each a separate entry point. Purchase updates are handled under a
 * mutex that covers processing and the premium-state rebuild. Migrations are chained so that each
 * one receives the previous one's output. An animation is replayed forever on a fixed cadence. A
 * block runs under a mutex while a claim token is held. A request's action fires only on one
 * outcome. The global animator duration scale is emitted each time the observed setting changes.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicReference

internal suspend fun PurchaseManager.onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
    // Holding refreshLock keeps processPurchases and buildPremiumState from interleaving with
    // other code that locks it.
    refreshLock.withLock {
        if (purchases != null && purchases.isNotEmpty()) {
            processPurchases(purchases, true)
        }
        // A non-zero code is only logged. Any purchases delivered with it are still processed, and
        // the premium state is still rebuilt.
        if (result.responseCode != 0) {
            AppLog.log(4, "Purchase update with no success: " + result.responseCode + " " + result.debugMessage + " " + ((purchases?.size ?: "null")))
            eventLogger.logValue("result", "failure: " + result.debugMessage)
        }
        buildPremiumState()
    }
}

// Runs every migration that applies to the current data and records a cleanup entry for it.
internal suspend fun applyMigrations(items: List<PrefsMigration>, target: ArrayList<IndexedObject>, initial: Any?): Any? {
    var current = initial
    for (entry in items) {
        // Entries whose shouldMigrate is false are neither applied nor recorded. Each accepted
        // migration transforms the value left by the previous one.
        if (entry.shouldMigrate(current)) {
            target.add(IndexedObject(entry, null, 0))
            current = entry.migrate(PrefsView(entry.preferences.value, entry.keys), current)
        }
    }
    return current
}

internal suspend fun CoroutineScope.repeatAnimation(target: AnimationTarget, items: List<Any?>, progress: ProgressState, phase: PhaseState): Nothing {
    val spec = SpringParams(0.6f, 200f, 0.1f)
    while (true) {
        val job = launch { target.animateThrough(spec, items, progress, phase) }
        // The next round launches no sooner than 650 ms after this one. It also waits for the
        // join, so a 900 ms animation starts rounds every 900 ms.
        delay(650L)
        job.join()
    }
}

internal suspend fun CoroutineScope.waitForDismissal(unit: UnitHolder, permission: PermissionReminder, block: suspend () -> Any?): Any? {
    val lock = unit.mutex
    // The `!!` throws if the calling scope's context has no Job.
    val token = PermissionPending(permission, this.coroutineContext[Job]!!)
    unit.tryClaim(token)
    lock.lock()
    try {
        return block.invoke()
    } finally {
        // Clear the current holder only while it is still this token.
        while (true) {
            val ref: AtomicReference<Any?> = unit.state
            // The loop ends once the token is swapped out for null, or once some other value has
            // already replaced it.
            if (ref.compareAndSet(token, null) || ref.get() !== token) {
                break
            }
        }
        lock.unlock(null)
    }
}

internal suspend fun requestPermission(source: SourceHolder, queue: RequestQueue, message: String, actionLabel: String, action: (Any?) -> Unit) {
    // Returns without requesting anything when the source is neither wrapper type.
    val request = (source as? SingleSource)?.delegate ?: (source as? WrappedSource)?.delegate ?: return
    val outcome = queue.request(message, actionLabel, null)
    // Every other outcome leaves the action uncalled.
    if (outcome == RequestResult.ActionPerformed) {
        action.invoke(request.payload)
    }
}

internal suspend fun FlowCollector<Float>.observeAnimationScale(resolver: ContentResolver, uri: Uri, changeObserver: ContentChangeObserver, observer: ContentObserverTarget, context: Context) {
    resolver.registerContentObserver(uri, false, changeObserver)
    // The finally block unregisters the observer on normal exit, on failure and on cancellation of
    // the collector.
    try {
        val target = ContentObserverWrapper(observer)
        while (target.awaitChange()) {
            target.next()
            // Falls back to 1.0 when the global setting is absent.
            val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            emit(scale)
        }
    } finally {
        resolver.unregisterContentObserver(changeObserver)
    }
}
