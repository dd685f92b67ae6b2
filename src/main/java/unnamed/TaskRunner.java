/*
 * Runs one of many fixed, parameterless actions bound to a receiver object, with the action chosen
 * by the kind number set at construction. Each execute call casts the receiver held by the bound
 * reference to the type that kind expects and then acts on it. The actions cover content-capture
 * setup for a view, thread-name checks, closing or cancelling repair view models, a focus
 * invalidation pass, repair state changes, rating-dialog handling and closing a database. Most
 * branches return the shared unit value; the others return a capture wrapper or null, a Boolean,
 * or a focus-move result.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import com.calnorel.brilevan.MainActivity;

import java.io.Closeable;
import java.io.File;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class TaskRunner extends BoundFunctionReference implements Stoppable {
    /**
     * Chooses the branch that execute takes: values 0 through 28 each have their own case, and any
     * other value falls to the default branch, which closes a database.
     */
    public final int kind;

    /**
     * Passes the reference details to the superclass in the order arity, flags, owner, receiver,
     * name, signature, which differs from this constructor's own parameter order.
     */
    public TaskRunner(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    // Each kind stands for one bound method reference on the receiver.
    @Override
    public final Object execute() {
        try {
            // Each case casts the receiver to the type its action needs; a receiver of another
            // type throws ClassCastException, which the catch below passes on unchanged.
            switch (this.kind) {
                case 0: {
                    View view = (View) this.receiver;
                    ContentCaptureCompat capture = null;
                    // Below API level 29 neither step runs and null is returned; on API 30 and
                    // above the view is prepared before its capture session is looked up.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 30) {
                        ViewApi30Impl.prepareForContentCapture(view);
                    }
                    if (sdkInt >= 29) {
                        ContentCaptureSession session = ViewApi29Impl.getContentCaptureSession(view);
                        if (session != null) {
                            // A wrapper is built only when the view has a session, so the result
                            // can be null even on API 29 or later.
                            capture = new ContentCaptureCompat(8, session, view);
                        }
                    }
                    return capture;
                }
                case 1:
                    // Case-sensitive prefix test on the calling thread's name, so the answer
                    // depends on which thread invokes execute; case 2 does the same with a second
                    // prefix.
                    return Boolean.valueOf(StringsKt.startsWith(Thread.currentThread().getName(), "Firebase Background Thread #", false));
                case 2:
                    return Boolean.valueOf(StringsKt.startsWith(Thread.currentThread().getName(), "Firebase Blocking Thread #", false));
                // Cases 3 and 4 act on the same view model type: case 3 closes it, and case 4
                // cancels the repair through its manager without closing it.
                case 3:
                    ((RepairProgressViewModel) this.receiver).close();
                    return UnitValue.INSTANCE;
                case 4:
                    ((RepairProgressViewModel) this.receiver).manager.cancelRepair();
                    return UnitValue.INSTANCE;
                case 5: {
                    // Brings every event node in eventNodes up to date with the current active
                    // target, then empties both sets and resets invalidationScheduled.
                    FocusInvalidationManager invalidationManager = (FocusInvalidationManager) this.receiver;
                    ObjectSet targetNodes = invalidationManager.targetNodes;
                    ObjectSet eventNodes = invalidationManager.eventNodes;
                    FocusOwnerState focusOwner = invalidationManager.focusOwner;
                    FocusTarget activeTarget = focusOwner.activeTarget();
                    FocusStateKind inactive = FocusStateKind.Inactive;
                    // With no active target, every event node in the set is told it is inactive.
                    if (activeTarget == null) {
                        // Walk the set's metadata words; a byte below 0x80 marks a filled slot.
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        // Each long holds eight one-byte slot markers, and lastGroup is the index
                        // of the last group scanned. For example, a metadata array of length 3
                        // gives lastGroup 1, and an array shorter than 2 skips the scan.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // The mask test passes over a group when none of its bytes can
                                // mark a filled slot, so whole words with nothing in them are
                                // skipped at once.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every group but the last scans all 8 slots. When group
                                    // equals lastGroup, ~0 >>> 31 is 1 and only 7 slots are read;
                                    // for example, lastGroup 1 gives 8 slots for group 0 and 7 for
                                    // group 1.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        // Shifts the next slot's byte into the low 8 bits. The
                                        // element index is group * 8 + slot, so group 1, slot 2 is
                                        // element 10.
                                        word >>= 8;
                                    }
                                    // Only the last group reads fewer than 8 slots, so this ends
                                    // the scan right after it.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                // This also ends the scan when the mask test skipped the last
                                // group.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.isAttached) {
                        // If the active target is in targetNodes it is invalidated first, so the
                        // state read next reflects that.
                        if (targetNodes.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        FocusStateKind activeState = activeTarget.focusState();
                        // The ancestor walk needs an attached node; otherwise throwIllegalState is
                        // called.
                        if (!activeTarget.node.isAttached) {
                            InlineChecks.throwIllegalState("visitAncestors called on an unattached node");
                        }
                        ModifierNode current = activeTarget.node;
                        TreeLayoutNode layoutNode = SqlExecutor.requireLayoutNode(activeTarget);
                        // Counts the nodes on the path whose kindSet has the 0x400 bit, starting
                        // from the active target's own node.
                        int focusTargetCount = 0;
                        // Ancestors get the active node's state while only one focus target lies below them.
                        while (layoutNode != null) {
                            // A layout node whose head aggregate has neither bit of 0x1400 is
                            // skipped without walking its chain.
                            if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
                                for (; current != null; current = current.parent) {
                                    int kindSet = current.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            focusTargetCount++;
                                        }
                                        if (current instanceof FocusEventNode && eventNodes.contains(current)) {
                                            // With the count at 0 or 1, the event node gets the
                                            // active target's own state; once a second 0x400 node
                                            // has been passed (count 2), it gets ActiveParent
                                            // instead.
                                            if (focusTargetCount <= 1) {
                                                ((FocusEventNode) current).onFocusEvent(activeState);
                                            } else {
                                                ((FocusEventNode) current).onFocusEvent(FocusStateKind.ActiveParent);
                                            }
                                            // Removing the node stops it from being notified again
                                            // and keeps it out of the inactive sweep that follows.
                                            eventNodes.remove(current);
                                        }
                                    }
                                }
                            }
                            // Moves up one layout node and restarts from the tail of its chain;
                            // the root's null parent ends the walk.
                            layoutNode = layoutNode.parent();
                            ModifierChain chain = layoutNode != null ? layoutNode.nodes : null;
                            current = chain != null ? (TailNode) chain.tail : null;
                        }
                        // Event nodes not reached above become inactive.
                        Object[] elements = eventNodes.elements;
                        // The same group scan as in the no-target branch, now over only the event
                        // nodes that the ancestor walk did not remove.
                        long[] metadata = eventNodes.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // Focus is reset when there is no active target after the pass, or when the
                    // root target reports Inactive.
                    if (focusOwner.activeTarget() == null || ((FocusTarget) focusOwner.rootTarget).focusState() == inactive) {
                        focusOwner.resetFocus();
                    }
                    // Both sets are emptied and the flag is cleared only after all notifications,
                    // so the next pass starts with empty sets.
                    targetNodes.clear();
                    eventNodes.clear();
                    invalidationManager.invalidationScheduled = false;
                    return UnitValue.INSTANCE;
                }
                case 6:
                    // Returns the delegate's moveFocus result as it is, unlike most cases, which
                    // return the unit value.
                    return ((FocusStateHolder) this.receiver).delegate.moveFocus(7);
                // Cases 7 to 9, 12, 15 and 16 each only finish or close their receiver.
                case 7:
                    ((MainActivity) this.receiver).finish();
                    return UnitValue.INSTANCE;
                case 8:
                    ((BrokenFileViewModel) this.receiver).close();
                    return UnitValue.INSTANCE;
                case 9:
                    ((RepairInPlaceViewModel) this.receiver).close();
                    return UnitValue.INSTANCE;
                // Case 10 cancels the repair through the manager; case 11 builds a repair request
                // from the manager's current state.
                case 10:
                    ((RepairInPlaceViewModel) this.receiver).manager.cancelRepair();
                    return UnitValue.INSTANCE;
                case 11: {
                    FastStartManager fastStartManager = ((RepairInPlaceViewModel) this.receiver).manager;
                    Object value = fastStartManager.stateFlow.getValue();
                    AnalyzedState analyzedState = value instanceof AnalyzedState ? (AnalyzedState) value : null;
                    // A state of any other type, or null, goes to failWithIllegalState and nothing
                    // is submitted; the same happens when the analyzed info has no file.
                    if (analyzedState == null) {
                        fastStartManager.failWithIllegalState("repairInPlace");
                    } else {
                        VideoFileInfo fileInfo = analyzedState.info;
                        File file = fileInfo.file;
                        if (file == null) {
                            fastStartManager.failWithIllegalState("repairInPlace without a file");
                        } else {
                            InputVideo inputVideo = analyzedState.input;
                            // The output names the same file and uri that were analyzed.
                            RepairRequest repairRequest = new RepairRequest(inputVideo, fileInfo, new Output(file, analyzedState.uri, true));
                            fastStartManager.eventQueue.submit(new RepairLambda(fastStartManager, repairRequest, analyzedState, null, 28));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 12:
                    ((NotBrokenViewModel) this.receiver).close();
                    return UnitValue.INSTANCE;
                case 13: {
                    FastStartManager fastStartManager = ((NotBrokenViewModel) this.receiver).manager;
                    ValueHolder stateFlow = fastStartManager.stateFlow;
                    Object value = stateFlow.getValue();
                    NotBrokenState notBrokenState = value instanceof NotBrokenState ? (NotBrokenState) value : null;
                    // Only a state of the not-broken type can move on; otherwise
                    // failWithIllegalState is called and the state is left unchanged.
                    if (notBrokenState == null) {
                        fastStartManager.failWithIllegalState("repairNotBroken");
                    } else {
                        RepairState previousState = (RepairState) stateFlow.getValue();
                        ProgressState progressState = new ProgressState(notBrokenState.input, notBrokenState.info, 4);
                        // The progress state is set before the follow-up task is submitted.
                        stateFlow.updateState(null, progressState);
                        String stateName = FastStartManager.describeState(progressState);
                        AppLog.log(3, "State changed to " + stateName + " (null)");
                        // Every change is written to AppLog at level 3; the state logger also
                        // receives it unless the state counts as quiet.
                        if (!FastStartManager.isQuietState(progressState)) {
                            fastStartManager.stateLogger.logState(stateName, null);
                        }
                        fastStartManager.eventQueue.submit(new StateLambda(fastStartManager, notBrokenState, null, 9));
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    PurchaseAwareViewModel purchaseViewModel = (PurchaseAwareViewModel) this.receiver;
                    purchaseViewModel.getClass();
                    // Launches ShareFileLambda in the scope obtained for this view model.
                    CoroutineLaunchers.launch(ViewModelScopes.scopeOf(purchaseViewModel), null, new ShareFileLambda(purchaseViewModel, null, 14), 3);
                    return UnitValue.INSTANCE;
                }
                case 15:
                    ((PurchaseAwareViewModel) this.receiver).close();
                    return UnitValue.INSTANCE;
                case 16:
                    ((ManagerViewModel) this.receiver).close();
                    return UnitValue.INSTANCE;
                case 17: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    // Cases 17, 27 and 28 share one pattern: they track the action name, then run
                    // a ResultActionLambda that differs only in its last argument (3, 2 or 1).
                    resultViewModel.tracker.trackAction("share");
                    resultViewModel.runAction(new ResultActionLambda(resultViewModel, null, 3));
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    // Cases 18 and 19 both clear the dialog; only case 18 records a cancel event.
                    resultViewModel.dialogState.setValue(null);
                    resultViewModel.tracker.trackDialog("popup", "cancel");
                    return UnitValue.INSTANCE;
                }
                case 19:
                    ((ResultViewModel) this.receiver).dialogState.setValue(null);
                    return UnitValue.INSTANCE;
                // Decides whether the rating prompt gets its extra button, then shows the prompt
                // and records a positive rating.
                case 20: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    RemoteConfigReader remoteConfig = resultViewModel.configProvider.remoteConfig;
                    Pattern falsePattern = RemoteConfigReader.FALSE_PATTERN;
                    Pattern truePattern = RemoteConfigReader.TRUE_PATTERN;
                    ConfigCache activeConfigs = remoteConfig.activeConfigs;
                    ConfigContainer activeContainer = activeConfigs.peek();
                    String activeValue;
                    // A missing active container, or a getString call that throws JSONException,
                    // leaves activeValue null and sends the lookup on to the defaults.
                    if (activeContainer != null) {
                        try {
                            activeValue = activeContainer.values.getString("rating_dialog_facebook_button");
                        } catch (JSONException unused) {
                            activeValue = null;
                        }
                    } else {
                        activeValue = null;
                    }
                    boolean facebookAvailable = false;
                    // The active value wins over the default one; without a boolean value the button stays off.
                    resolved: {
                        // Breaking out of enabled goes on to the package check; breaking out of
                        // resolved keeps the flag false. For example, an active value that matches
                        // neither pattern falls through to the defaults, and a default that
                        // matches the true pattern then reaches the package check.
                        enabled: {
                            if (activeValue != null) {
                                if (truePattern.matcher(activeValue).matches()) {
                                    // Access is reported only when the active value decides; a
                                    // value settled by the defaults is not reported.
                                    remoteConfig.reportAccess(activeConfigs.peek());
                                    break enabled;
                                }
                                if (falsePattern.matcher(activeValue).matches()) {
                                    remoteConfig.reportAccess(activeConfigs.peek());
                                    break resolved;
                                }
                            }
                            ConfigContainer defaultContainer = remoteConfig.defaultConfigs.peek();
                            String defaultValue;
                            if (defaultContainer != null) {
                                try {
                                    defaultValue = defaultContainer.values.getString("rating_dialog_facebook_button");
                                } catch (JSONException unused2) {
                                    defaultValue = null;
                                }
                            } else {
                                defaultValue = null;
                            }
                            if (defaultValue != null) {
                                if (truePattern.matcher(defaultValue).matches()) {
                                    break enabled;
                                }
                                if (falsePattern.matcher(defaultValue).matches()) {
                                    break resolved;
                                }
                            }
                            Log.w("FirebaseRemoteConfig", "No value of type 'Boolean' exists for parameter key 'rating_dialog_facebook_button'.");
                            break resolved;
                        }
                        PackageManager packageManager = resultViewModel.context.getPackageManager();
                        String facebookPackage = "com.facebook.lite";
                        // Tries the first package name, then the second; finding either one leaves
                        // the chosen name non-null. getPackageInfo throws when a package is not
                        // installed, and any exception counts as not found.
                        try {
                            packageManager.getPackageInfo("com.facebook.katana", 0);
                            facebookPackage = "com.facebook.katana";
                        } catch (Exception e) {
                            try {
                                packageManager.getPackageInfo("com.facebook.lite", 0);
                            } catch (Exception e2) {
                                facebookPackage = null;
                            }
                        }
                        if (facebookPackage != null) {
                            facebookAvailable = true;
                        }
                    }
                    ValueHolder dialogState = resultViewModel.dialogState;
                    // The flag passed to the prompt is true only when the config resolved to on
                    // and one of the two packages was found.
                    RatePromptState ratePromptState = new RatePromptState(facebookAvailable);
                    dialogState.updateState(null, ratePromptState);
                    resultViewModel.tracker.trackRating("success", "positive", true);
                    return UnitValue.INSTANCE;
                }
                // Cases 21 to 24 cover the negative path: case 21 swaps in the feedback prompt,
                // and cases 22 to 24 clear the dialog, each logging a different step and outcome.
                case 21: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.dialogState.updateState(null, FeedbackPromptState.INSTANCE);
                    resultViewModel.tracker.trackRating("success", "negative", false);
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.dialogState.setValue(null);
                    resultViewModel.tracker.trackRating("rate", "negative", false);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.dialogState.setValue(null);
                    resultViewModel.tracker.trackRating("feedback", "negative", false);
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.dialogState.setValue(null);
                    resultViewModel.tracker.trackRating("feedback", "cancel", false);
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.tracker.trackAction("preview");
                    Video video = resultViewModel.currentVideo();
                    // Without a current video, the action is still tracked but no event is sent.
                    if (video != null) {
                        NavigationChannel navigation = resultViewModel.navigation;
                        navigation.send(new PreviewEvent(VideoUris.forVideo(resultViewModel.context, video.id)));
                    }
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.tracker.trackAction("repair again");
                    Video video = resultViewModel.currentVideo();
                    if (video != null) {
                        FastStartManager fastStartManager = resultViewModel.manager;
                        // The previous reference is closed and the state is reset to idle before
                        // the navigation event goes out.
                        fastStartManager.closePreviousReference();
                        ValueHolder stateFlow = fastStartManager.stateFlow;
                        RepairState previousState = (RepairState) stateFlow.getValue();
                        IdleState idleState = IdleState.INSTANCE;
                        stateFlow.updateState(null, idleState);
                        String stateName = FastStartManager.describeState(idleState);
                        AppLog.log(3, "State changed to " + stateName + " (null)");
                        if (!FastStartManager.isQuietState(idleState)) {
                            fastStartManager.stateLogger.logState(stateName, null);
                        }
                        resultViewModel.navigation.send(new RepairAgainEvent(video));
                    }
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.tracker.trackAction("save");
                    resultViewModel.runAction(new ResultActionLambda(resultViewModel, null, 2));
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    ResultViewModel resultViewModel = (ResultViewModel) this.receiver;
                    resultViewModel.tracker.trackAction("play");
                    resultViewModel.runAction(new ResultActionLambda(resultViewModel, null, 1));
                    return UnitValue.INSTANCE;
                }
                default: {
                    RoomDatabaseImpl roomDatabaseImpl = (RoomDatabaseImpl) this.receiver;
                    TaskScope coroutineScope = roomDatabaseImpl.coroutineScope;
                    // Closing needs both coroutineScope and connectionManager to be set. The scope
                    // is cancelled and onClosed runs before connectionManager is checked, so a
                    // missing manager fails only after those steps.
                    if (coroutineScope != null) {
                        RuntimeSupport.cancelScope(coroutineScope, null);
                        roomDatabaseImpl.onClosed();
                        ConnectionManager connectionManager = roomDatabaseImpl.connectionManager;
                        if (connectionManager != null) {
                            ((PoolHandle) connectionManager.pool).close();
                            // The pool is always closed; the connection is closed only when it is
                            // non-null.
                            Closeable closeable = (Connection) connectionManager.connection;
                            if (closeable != null) {
                                closeable.close();
                            }
                            return UnitValue.INSTANCE;
                        }
                        RuntimeSupport.throwUninitializedProperty("connectionManager");
                        throw null;
                    }
                    RuntimeSupport.throwUninitializedProperty("coroutineScope");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from the cases, checked ones included, leaves execute unchanged and
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException from close) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
