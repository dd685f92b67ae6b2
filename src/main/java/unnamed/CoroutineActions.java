/*
 * One continuation class serving several unrelated coroutine bodies, picked by caseIndex, which is
 * fixed per instance. invoke builds a fresh instance through create and runs invokeSuspend on it
 * with Unit. create either binds the incoming scope as receiver (cases 0, 1, 2 and the default) or
 * copies this instance's receiver and capture (cases 3 to 8). invokeSuspend switches on caseIndex
 * again and casts receiver and capture to the types its case expects, so an index must always be
 * built with those matching types.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class CoroutineActions extends ContinuationBase implements Function2 {
    /**
     * create keeps the index for 0 to 8 and turns any other value into 9, which invokeSuspend
     * handles in its default branch.
     */
    public final int caseIndex;
    /**
     * Not final because cases 0, 1, 2 and the default set it after construction from the argument
     * given to create.
     */
    public Object receiver;
    /**
     * Case-specific value fixed at construction, such as the Stoppable run by case 1 or the key
     * Set checked by the default case.
     */
    public final Object capture;

    public CoroutineActions(Object receiver, Object capture, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.capture = capture;
    }

    /**
     * Used where create fills in the receiver afterwards.
     */
    public CoroutineActions(Object capture, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.capture = capture;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        // Cases 2 to 6 and 8 drop what invokeSuspend returns and give Unit; cases 0, 1, 7 and the
        // default pass its result through, for example the Boolean from case 0.
        switch (this.caseIndex) {
            case 0:
                return ((CoroutineActions) create((Continuation) completion, (TrackedState) scope)).invokeSuspend(unit);
            case 1:
                return ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 2:
                ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 3:
                ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 4:
                ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 5:
                ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 6:
                ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            case 7:
                return ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
            case 8:
                ((CoroutineActions) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(unit);
                return unit;
            default:
                return ((CoroutineActions) create((Continuation) completion, (PreferencesSnapshot) scope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int i = this.caseIndex;
        Object obj2 = this.capture;
        switch (i) {
            case 0:
                CoroutineActions actionContinuation = new CoroutineActions((TrackedState) obj2, continuation, 0);
                actionContinuation.receiver = obj;
                return actionContinuation;
            case 1:
                CoroutineActions actionContinuation2 = new CoroutineActions((Stoppable) obj2, continuation, 1);
                actionContinuation2.receiver = obj;
                return actionContinuation2;
            case 2:
                CoroutineActions actionContinuation3 = new CoroutineActions((GcPlaceholder) obj2, continuation, 2);
                actionContinuation3.receiver = obj;
                return actionContinuation3;
            case 3:
                // From here through case 8 the argument is ignored: the new instance copies this
                // one's receiver and capture, so both must already be set.
                return new CoroutineActions((Video) this.receiver, (ConnectivityProvider) obj2, continuation, 3);
            case 4:
                return new CoroutineActions((ArrayList) this.receiver, (ListSource) obj2, continuation, 4);
            case 5:
                return new CoroutineActions((StateTracker) this.receiver, (LifecycleState) obj2, continuation, 5);
            case 6:
                return new CoroutineActions((FastStartManager) this.receiver, (String) obj2, continuation, 6);
            case 7:
                return new CoroutineActions((Mp4Muxer) this.receiver, (Box) obj2, continuation, 7);
            case 8:
                return new CoroutineActions((RepairingUiState) this.receiver, (RequestQueue) obj2, continuation, 8);
            default:
                CoroutineActions actionContinuation4 = new CoroutineActions((Set) obj2, continuation, 9);
                actionContinuation4.receiver = obj;
                return actionContinuation4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            boolean result;
            int i = this.caseIndex;
            // Stays false unless a case sets it; cases 2 and 6 and the default branch assign or
            // return it.
            result = false;
            Unit unit = Unit.INSTANCE;
            Object obj2 = this.capture;
            switch (i) {
                case 0:
                    AppUtils.throwIfFailed(obj);
                    TrackedState trackedState = (TrackedState) this.receiver;
                    // True when the receiver is an IndexedObject whose index is at most the
                    // captured state's index, e.g. 3 against 5 gives true; any other receiver
                    // gives false. The captured state must be an IndexedObject for the cast.
                    return trackedState instanceof IndexedObject && ((IndexedObject) trackedState).index <= ((IndexedObject) ((TrackedState) obj2)).index;
                case 1:
                    AppUtils.throwIfFailed(obj);
                    QueryScope queryScope = ((CoroutineScope) this.receiver).getCoroutineContext();
                    Stoppable stoppable = (Stoppable) obj2;
                    try {
                        // lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleState interruptibleState = new InterruptibleState();
                        // interruptibleState is registered through invokeOnCompletion on the job
                        // of the coroutine context, and the returned handle is stored in
                        // cancelHandle before the loop reads its state.
                        interruptibleState.cancelHandle = CoroutineStarter.invokeOnCompletion(CoroutineStarter.jobOf(queryScope), true, interruptibleState);
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long j = InterruptibleState.STATE_OFFSET;
                            // State 0 is confirmed by a compare-and-swap to the same value and
                            // retried if that fails; states 0, 2 and 3 go on to run the call, and
                            // any other value goes to InterruptibleState.invalidState.
                            int intVolatile = unsafe.getIntVolatile(interruptibleState, j);
                            if (intVolatile != 0) {
                                if (intVolatile != 2 && intVolatile != 3) {
                                    InterruptibleState.invalidState(intVolatile);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(interruptibleState, j, intVolatile, 0)) {
                                continue;
                            }
                            try {
                                // clearInterrupt runs in finally, after a normal return and after
                                // a thrown exception alike.
                                return stoppable.call();
                            } finally {
                                interruptibleState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An InterruptedException from the blocking call leaves as a
                        // CancellationException that keeps the original as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                case 2:
                    AppUtils.throwIfFailed(obj);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    GcPlaceholder gcPlaceholder = (GcPlaceholder) obj2;
                    LifecycleHolder lifecycleHolder = gcPlaceholder.lifecycle;
                    // The observer is added only once the lifecycle has reached at least
                    // INITIALIZED; below that, the scope's coroutine context is cancelled with no
                    // cause instead.
                    result = lifecycleHolder.currentState.compareTo(LifecycleState.INITIALIZED) >= 0;
                    if (result) {
                        lifecycleHolder.addObserver(gcPlaceholder);
                        return unit;
                    }
                    CoroutineStarter.cancel(scope.getCoroutineContext(), null);
                    return unit;
                case 3:
                    Context context = ((ConnectivityProvider) obj2).context;
                    AppUtils.throwIfFailed(obj);
                    Video video = (Video) this.receiver;
                    Integer num = video.videoDuration;
                    // Only a zero video duration together with a positive audio duration counts as
                    // audio: videoDuration 0 with audioDuration 4000 goes to the audio collection,
                    // while a null videoDuration goes to video without audioDuration being read.
                    if (num == null || num.intValue() != 0 || video.audioDuration.intValue() <= 0) {
                        ContentValues values = ConnectivityProvider.contentValuesFor(video);
                        values.put("mime_type", "video/mp4");
                        try {
                            // A failed insert is logged at level 4 and not rethrown, so the case
                            // still completes with Unit; the audio branch does the same.
                            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Exception e2) {
                            AppLog.logException(4, "Error inserting video content values", e2);
                        }
                    } else {
                        ContentValues values2 = ConnectivityProvider.contentValuesFor(video);
                        values2.put("mime_type", "audio/mp4");
                        try {
                            context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values2);
                        } catch (Exception e3) {
                            AppLog.logException(4, "Error inserting audio content values", e3);
                        }
                    }
                    return unit;
                case 4:
                    AppUtils.throwIfFailed(obj);
                    ArrayList arrayList = (ArrayList) this.receiver;
                    ListSource listSource = (ListSource) obj2;
                    // An empty list completes with Unit; a non-empty one reaches Failures.raise on
                    // either branch, and null is returned only if that call returns.
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0) == null) {
                            listSource.getClass();
                            IndexedList entries = AppUtils.getSavedSlot(listSource).entries;
                            new ArrayList(entries.getSize());
                            if (entries.getSize() <= 0) {
                                throw null;
                            }
                            entries.get(0).getClass();
                            Failures.raise();
                        } else {
                            Failures.raise();
                        }
                        return null;
                    }
                    return unit;
                case 5:
                    AppUtils.throwIfFailed(obj);
                    StateTracker stateTracker = (StateTracker) this.receiver;
                    // The state is assigned before update runs, so update sees the new value.
                    stateTracker.state = (LifecycleState) obj2;
                    stateTracker.update();
                    return unit;
                case 6:
                    AppUtils.throwIfFailed(obj);
                    FastStartManager fastStartManager = (FastStartManager) this.receiver;
                    String str = (String) obj2;
                    ValueHolder valueHolder = fastStartManager.stateFlow;
                    // Only an ActiveRepairState is replaced; any other state is left as is and
                    // nothing is logged.
                    if (((RepairState) valueHolder.getValue()) instanceof ActiveRepairState) {
                        StoppedRepairState stoppedState = StoppedRepairState.INSTANCE;
                        valueHolder.updateState(null, stoppedState);
                        String describeState = FastStartManager.describeState(stoppedState);
                        // Every stop is logged at level 3 with the captured string in brackets,
                        // but the logger records the change only when isTransient is false for the
                        // stopped state.
                        AppLog.log(3, CodegenUtils.concat("State changed to ", describeState, " (", str, ")"));
                        result = FastStartManager.isTransient(stoppedState);
                        if (!result) {
                            fastStartManager.logger.logStateChange(describeState, str);
                        }
                    }
                    return unit;
                case 8:
                    AppUtils.throwIfFailed(obj);
                    // Cancellation happens only while the UI state is stopping and the queue holds
                    // an active request; a null request is skipped.
                    if (((RepairingUiState) this.receiver).stopping) {
                        ActiveRequest activeRequest = (ActiveRequest) ((RequestQueue) obj2).stateFlow.getValue();
                        if (activeRequest != null) {
                            activeRequest.cancel();
                        }
                    }
                    return unit;
                default:
                    PreferencesSnapshot snapshot = (PreferencesSnapshot) this.receiver;
                    AppUtils.throwIfFailed(obj);
                    // The preference keys are first turned into their names, with the list sized
                    // by collectionSizeOrDefault, which falls back to 10 for an iterable that is
                    // not a Collection.
                    Iterable keys = snapshot.asMap().keySet();
                    ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    Iterator it = keys.iterator();
                    while (it.hasNext()) {
                        names.add(((PreferenceKey) it.next()).name);
                    }
                    Set set = (Set) obj2;
                    // The ALL set, compared by identity, always gives true; otherwise the answer
                    // is true when any requested name is absent, e.g. stored a and b with
                    // requested a and c gives true, while requested a alone gives false.
                    if (set != MigrationKeys.ALL) {
                        Iterable iterable = set;
                        // An empty requested collection skips the scan, so result stays false.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            // true as soon as one requested key is missing
                            Iterator it2 = iterable.iterator();
                            while (it2.hasNext()) {
                                if (!names.contains((String) it2.next())) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        result = true;
                    }
                    return result;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
