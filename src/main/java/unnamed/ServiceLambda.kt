/*
 * Serves as a flow collector, and its tag decides what each emitted value drives. The branches
 * cover animation snapping, event-set bookkeeping, controller refreshes, lazily resolved handlers
 * and starting or stopping a foreground service. Others cover repair notifications, progress,
 * shape bounds, analytics, backup scheduling, reference handling and launching a share job. Both
 * value and payload are cast to the types each branch expects, so a tag paired with the wrong
 * payload or value fails with ClassCastException.
 */
package unnamed

import android.content.Intent
import android.os.Build
import com.calnorel.brilevan.repair.ForegroundService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.abs

class ServiceLambda(val tag: Int, val payload: Any?) : FlowCollector<Any?> {
    /**
     * Tag 2 uses this: it refreshes with true unless the controller's status currently holds an
     * ActiveState.
     */
    suspend fun refreshUnlessActive() {
        val controller = payload as ServiceController
        if (controller.status.get() !is ActiveState) {
            controller.refresh(true)
        }
    }

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                val frame = value as AnimationFrame
                val animatable = payload as Animatable
                val t = frame.progress
                // The frame's progress is passed through the default easing before snapping, so
                // the animatable follows the eased value rather than the raw progress.
                val t1 = ProgressEasing.default.transform(t)
                animatable.snapTo(t1)
            }
            1 -> {
                val ev = value as StateEvent
                val events = payload as EventSet
                // Add events are stored as they are, while each remove event removes the add event
                // it carries in added; any other event is ignored.
                when (ev) {
                    is AddStartEvent -> events.add(ev)
                    is RemoveStartEvent -> events.remove(ev.added)
                    is AddEndEvent -> events.add(ev)
                    is RemoveEndEvent -> events.remove(ev.added)
                    is AddSeekEvent -> events.add(ev)
                    is RemoveSeekEvent -> events.remove(ev.added)
                    is RemoveErrorEvent -> events.remove(ev.added)
                    else -> {}
                }
            }
            2 -> refreshUnlessActive()
            3 -> {
                // The lazy reference is resolved on every emission, and its result is invoked as a
                // one-argument function with the value.
                val handler = (payload as LazyRef).getValue()
                (handler as (Any?) -> Any?).invoke(value)
            }
            // True starts the foreground service and false stops it. foregroundStarted makes a
            // repeat of the same value send nothing, so true, true, false sends one start intent
            // and one stop intent.
            4 -> {
                if (value as Boolean) {
                    val controller = payload as ForegroundController
                    val started = controller.foregroundStarted
                    val context = controller.context
                    if (started.not()) {
                        controller.foregroundStarted = true
                        val intent = Intent(context, ForegroundService::class.java)
                            .setAction("com.calnorel.brilevan.repair.ForegroundService.START_FOREGROUND")
                        // From API 26 the intent goes through ForegroundStarter; older versions
                        // call startService directly.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ForegroundStarter.start(context, intent)
                        } else {
                            context.startService(intent)
                        }
                    }
                } else
                    (payload as ForegroundController).run {
                        if (foregroundStarted) {
                            foregroundStarted = false
                            val intent = Intent(context, ForegroundService::class.java)
                                .setAction("com.calnorel.brilevan.repair.ForegroundService.STOP_FOREGROUND")
                            // The stop request also travels as a service intent, differing only in
                            // its STOP_FOREGROUND action.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ForegroundStarter.start(context, intent)
                            } else {
                                context.startService(intent)
                            }
                        }
                    }
            }
            5 -> {
                val pair = value as RepairNotification
                val session = pair.session as RepairSession
                val progress = pair.progress as Int?
                val notifier = payload as RepairNotifier
                // Android's notify with the fixed id 1 replaces the previous repair notification
                // instead of adding another; progress may be null.
                notifier.notificationManager.notify(1, notifier.buildNotification(session, progress))
            }
            6 -> {
                // Any Number is accepted and narrowed to Float.
                val floatValue = (value as Number).toFloat()
                (payload as ProgressController).progress.floatValue = floatValue
            }
            7 -> {
                val newBounds = value as ShapeBounds
                val flow = (payload as FastStartManager).stateFlow
                var state = flow.value
                // States that are not ShapeState are written back unchanged.
                if (state is ShapeState) {
                    val shape = state as ShapeState
                    // x is compared with a 0.01 tolerance, so 10.000 against 10.005 counts as
                    // equal, while y, width and height must match exactly.
                    val bounds = shape.bounds
                    // Replaced only when the bounds really changed
                    state = if (abs(bounds.x - newBounds.x) < 0.01f && bounds.width == newBounds.width && bounds.height == newBounds.height && bounds.y == newBounds.y) {
                        state
                    } else {
                        ShapeState.update(shape, newBounds)
                    }
                }
                flow.value = state
            }
            8 -> {
                val ev = value as RepairEvent
                val holder = (payload as AnalyticsHolder)
                val state = holder.state
                val events = holder.events
                // Running and started events log repairing as true. A progress event emits a
                // notice with its result, finished emits a finish notice, idle does nothing, and
                // any other event logs repairing as false.
                if (ev !is RepairRunningEvent && ev !is RepairStartedEvent) {
                    if (ev is RepairProgressEvent) {
                        events.emit(RepairProgressNotice(ev.result))
                    } else if (ev == RepairFinishedEvent) {
                        events.emit(RepairFinishNotice)
                    } else if (ev != RepairIdleEvent) {
                        state.log("repairing", false)
                    }
                } else {
                    state.log("repairing", true)
                }
            }
            9 -> {
                val ev = value as RepairEvent
                val scheduler = (payload as BackupScheduler)
                // Only while the app is not in the foreground
                if (AppProcess.instance.lifecycle.state < LifecycleState.STARTED) {
                    // Progress events schedule with their session, their result and true. Error
                    // events schedule only for copying or repair errors that carry a session,
                    // passing a null result and false.
                    when (ev) {
                        is RepairProgressEvent -> { scheduler.schedule(ev.session, ev.result, true) }
                        is RepairErrorEvent -> { if (ev.error == RepairErrorType.COPYING_ERROR || ev.error == RepairErrorType.REPAIR_ERROR) { ev.session?.let { scheduler.schedule(it, null, false) } } }
                        else -> {}
                    }
                }
            }
            10 -> {
                val data = value as EventData
                (payload as ReferenceHandler).run {
                    // The reference is stored first. A pending flush then runs once and clears
                    // pending, and handle runs on every emission with the header id and GENERAL.
                    reference = data
                    if (pending) {
                        pending = false
                        flush()
                    }
                    handle(data.header.id, ErrorCategory.GENERAL)
                }
            }
            else -> {
                val flag = value as StateFlag
                if (flag.active) {
                    val accessor = payload as DataAccessor
                    // started is set before the launch, so later active flags skip launching while
                    // it stays true; inactive flags are ignored.
                    if (accessor.started.not()) {
                        accessor.started = true
                        accessor.scope.launch(block = ShareFileLambda(accessor, null, 25))
                    }
                }
            }
        }
        return Unit
    }
}
