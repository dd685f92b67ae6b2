/*
 * Runs one video repair session as a state machine that moves an input Uri through background
 * AsyncTasks: resolve and parse the input, optionally validate its samples, choose an output file,
 * find and parse a reference video, then repair. Each task reports through a public on...
 * callback, which acts only if the reporting task is the one still held in its field, so replaced
 * or cancelled tasks cannot move the state. Transitions go through applyState, which notifies
 * StateListeners, while progress updates reach them through a separate callback. The public
 * RepairSession methods check the current state before starting work and report misuse to
 * analytics instead of throwing.
 */
package com.calnorel.brilevan.repair;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import unnamed.AnalyticsLogger;
import unnamed.AppLog;
import unnamed.MediaSource;
import unnamed.Mp4Box;
import unnamed.ProgressStage;
import unnamed.SaveResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class RepairController implements RepairSession {
    /**
     * Package-private so RepairControllerFactory's members injector can fill them after
     * construction; they are null until then.
     */
    ReferenceRegistry referenceRegistry;
    AnalyticsLogger analytics;
    CodecValidator codecValidator;
    OutputSpaceChecker outputSpaceChecker;
    OutputNamer outputNamer;

    Context context;

    /**
     * Notified in insertion order; adding the same listener twice makes it hear each event twice.
     */
    private Collection<StateListener> listeners = new ArrayList<>(5);
    private RepairState state = RepairState.NOT_INITIALIZED;
    private Uri inputUri;
    private Uri referenceUri;

    private MediaSource inputItem;
    private MediaSource referenceVideo;
    private String outputName;
    private boolean inPlace;
    /**
     * Set only when output selection finds no space, from the space checker's verdict, and read by
     * canRepairInPlace.
     */
    private boolean inPlaceAvailable;
    /**
     * Taken from setInput; when true, parsing skips sample validation and output selection goes
     * straight to repairing in place.
     */
    private boolean autoInPlace;
    private RepairProgress progress;
    private SaveResult saveResult;

    /**
     * Each task field holds the one task whose result is still wanted; callbacks compare by
     * identity and null the field when the result arrives.
     */
    private ResolveTask resolveInputTask;
    private ResolveTask resolveReferenceTask;
    private ReferenceSuggestTask suggestTask;
    private ValidationTask validateTask;
    private SelectOutputTask selectOutputTask;
    private ParseTask parseInputTask;
    private ParseTask parseReferenceTask;
    private RepairTask repairTask;
    private File outputFile;


    private void setState(RepairState newState) {
        applyState(newState, null);
    }

    /**
     * Returns true when the parsed reference can be used; otherwise picks an invalid-reference
     * state by where the reference came from: after NO_REFERENCE or a failed choice it stays
     * INVALID_REFERENCE_SET, replacing a READY reference gives INVALID_REFERENCE_CHANGE, and any
     * other state means it was chosen automatically, which is also reported as an error.
     */
    private boolean validateReference(String error) {
        // Once a source was parsed, its own validity replaces the parse error
        if (referenceVideo.getSource() != null) {
            error = referenceVideo.getSource().isComplete() ? null : "not valid";
        }

        if (error != null) {
            if ((getState() == RepairState.NO_REFERENCE) || (getState() == RepairState.INVALID_REFERENCE_SET)) {
                applyState(RepairState.INVALID_REFERENCE_SET, error);
            } else if ((getState() == RepairState.READY) || (getState() == RepairState.INVALID_REFERENCE_CHANGE)) {
                applyState(RepairState.INVALID_REFERENCE_CHANGE, error);
            } else {
                analytics.showError("Invalid reference automatically selected: " + error);
                applyState(RepairState.INVALID_REFERENCE_SET, error);
            }
        }
        return error == null;
    }

    /**
     * Listeners hear every change, but analytics is told only about states other than
     * NOT_INITIALIZED, PROCESSING_INPUT, READY and REPAIRING.
     */
    private void applyState(RepairState newState, String info) {
        AppLog.log(3, "State changed to " + newState + " (" + info + ")");
        // The state is stored before listeners run, so getState inside onStateChanged returns the
        // new value.
        state = newState;
        notifyStateListeners();
        if ((newState != RepairState.NOT_INITIALIZED) &&
            (newState != RepairState.PROCESSING_INPUT) &&
            (newState != RepairState.READY) &&
            (newState != RepairState.REPAIRING)) {
            analytics.notifyStateChanged(newState, info);
        }
    }

    /**
     * Resolved or suggested references arrive here; listeners are told without a state change so
     * getReferenceName shows the new reference while it is parsed.
     */
    private void setReferenceVideo(MediaSource newReference) {
        AppLog.log(1, "Set reference video: " + newReference);
        referenceVideo = newReference;
        referenceUri = newReference.getUri();
        parseReferenceTask = new ParseTask(newReference, context, this);
        parseReferenceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        notifyStateListeners();
    }

    private void applyReference(final Uri uri) {
        // Refused in NOT_INITIALIZED, CANT_OPEN_INPUT and INVALID_INPUT; every other state,
        // including READY, may start a new reference.
        if (!((state != RepairState.NOT_INITIALIZED) && (state != RepairState.CANT_OPEN_INPUT) && (state != RepairState.INVALID_INPUT))) {
            AppLog.log(5, "Attempting to change reference in incorrect state: " + state);
            analytics.showError("Attempting to change reference in incorrect state: " + state);
        } else {
            AppLog.log(1, "Set reference to "+ uri);
            resetProgress();

            // Cancelling every task also drops a running repair or reference parse, so a reference
            // change restarts from resolving the new Uri; the state itself is not changed here.
            cancelTasks();

            // Cleared so getReferenceName returns null until the new reference resolves.
            referenceVideo = null;
            referenceUri = uri;
            analytics.notifyInputChanged(uri, true);
            resolveReferenceTask = new ResolveTask(referenceUri, context, analytics, this);
            resolveReferenceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            notifyStateListeners();
        }
    }

    private void resetProgress() {
        // Zero fraction in the COPY stage with zero durations, so an earlier attempt's progress is
        // not shown again.
        progress = new RepairProgress(0f, ProgressStage.COPY, 0, 0);
    }


    private void validateSamples() {
        // Only inputs whose track box type is avc1 and which have a local File get a validation
        // task; anything else is treated as not broken at once.
        if (!"avc1".equals(Mp4Box.typeOf(inputItem.getTrack())) || inputItem.getFile() == null) {
            setState(RepairState.INPUT_NOT_BROKEN);
        } else {
            validateTask = new ValidationTask(inputItem, this);
            validateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void selectOutput() {
        // With autoInPlace the output is the input file itself, so no output selection task runs.
        if (autoInPlace) {
            repairInPlace();
        } else {
            selectOutputTask = new SelectOutputTask(inputItem, context, this);
            selectOutputTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * cancel(true) may interrupt a running task; nulling each field makes any result it still
     * delivers fail the identity check in its callback.
     */
    private void cancelTasks() {
        if (suggestTask != null) {
            AppLog.log(1, "Cancelling suggest reference task");
            suggestTask.cancel(true);
            suggestTask = null;
        }

        if (resolveReferenceTask != null) {
            AppLog.log(1, "Cancelling resolve reference task");
            resolveReferenceTask.cancel(true);
            resolveReferenceTask = null;
        }

        if (resolveInputTask != null) {
            AppLog.log(1, "Cancelling resolve input task");
            resolveInputTask.cancel(true);
            resolveInputTask = null;
        }

        if (parseInputTask != null) {
            AppLog.log(1, "Cancelling parse input task");
            parseInputTask.cancel(true);
            parseInputTask = null;
        }

        if (validateTask != null) {
            AppLog.log(1, "Cancelling validate samples task");
            validateTask.cancel(true);
            validateTask = null;
        }

        if (parseReferenceTask != null) {
            AppLog.log(1, "Cancelling parse reference task");
            parseReferenceTask.cancel(true);
            parseReferenceTask = null;
        }

        if (selectOutputTask != null) {
            AppLog.log(1, "Cancelling select output task");
            selectOutputTask.cancel(true);
            selectOutputTask = null;
        }

        if (repairTask != null) {
            AppLog.log(1, "Cancelling repair task");
            repairTask.cancel(true);
            repairTask = null;
        }
    }

    /**
     * Clears input, reference, output name and in-place flag but does not change state; callers
     * set it afterwards.
     */
    private void resetSession() {
        cancelTasks();
        resetProgress();
        inputUri = null;
        inputItem = null;
        referenceUri = null;
        referenceVideo = null;
        outputName = null;
        inPlace = false;
    }

    /**
     * A known referenceUri, set by the user or to the input's own Uri after failed sample
     * validation, is resolved; without one a task suggests a reference from the input.
     */
    private void resolveReference() {
        if (referenceUri != null) {
            applyReference(referenceUri);
        } else {
            suggestTask = new ReferenceSuggestTask(inputItem, this);
            suggestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setReferenceUri(final Uri uri) {
        // Reference changes are refused while the input is still being processed; applyReference
        // adds its own state check.
        if (state == RepairState.PROCESSING_INPUT) {
            AppLog.log(5, "Attempting to change reference in incorrect state: " + state);
            analytics.showError("Attempting to change reference in incorrect state: " + state);
        } else {
            applyReference(uri);
        }
    }

    @Override
    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void startRepair(boolean repairBroken) {
        if (state != RepairState.READY) {
            AppLog.log(5, "Attempting to start repair in incorrect state: " + state);
            analytics.showError("Attempting to start repair in incorrect state: " + state);
        } else {
            AppLog.log(1, "Start repair");
            analytics.showMessage("start repair");

            resetProgress();
            outputNamer.prepare(inputItem);
            applyState(RepairState.REPAIRING, inPlace ? "in-place" : null);

            // The flag passed is true only when the input is not valid and repairBroken is false;
            // for example an invalid input with repairBroken true gives false.
            repairTask = new RepairTask(inputItem, referenceVideo, outputFile, !inputItem.isValid() && !repairBroken, inPlace, context, analytics, this);
            repairTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public String getOutputName() {
        return outputName;
    }

    @Override
    public String getReferenceName() {
        return referenceVideo == null ? null : referenceVideo.getName();
    }

    @Override
    public long getInputSize() {
        // 0 with no input; otherwise the input size passed through SelectOutputTask.alignedSize.
        return inputItem == null ? 0 : SelectOutputTask.alignedSize(inputItem.getSize());
    }

    @Override
    public boolean canRepairInPlace() {
        // True only after output selection found too little space and the space checker reported
        // no error for in-place repair.
        return state == RepairState.NO_SPACE && inPlaceAvailable;
    }

    @Override
    public void repairInPlace() {
        // Output becomes the input file, then the reference flow starts; no state check is made
        // here.
        inPlace = true;
        outputFile = inputItem.getFile();
        resolveReference();
    }

    @Override
    public boolean isInPlace() {
        return inPlace;
    }

    @Override
    public boolean isTaskRunning() {
        // Only the reference resolve and parse tasks count; input, validation, output and repair
        // tasks do not.
        return (resolveReferenceTask != null) || (parseReferenceTask != null);
    }

    @Override
    public void cancel() {
        AppLog.log(1, "Canceling");
        if (state == RepairState.REPAIRING) {
            analytics.showMessage("cancel repair");
        }

        // The input stays known, so that retry can start it again.
        Uri input = inputUri;
        resetSession();
        inputUri = input;
        // state.name() is evaluated before applyState runs, so the info names the state being
        // left, for example "Cancelled REPAIRING".
        applyState(RepairState.CANCELLED, "Cancelled " + state.name());
    }

    @Override
    public void reset() {
        resetSession();
        setState(RepairState.NOT_INITIALIZED);
    }

    @Override
    public void retry() {
        // In NO_SPACE only output selection is repeated, keeping the parsed input.
        if (state == RepairState.NO_SPACE) {
            selectOutput();
        } else {
            // After cancel, inputItem is null, so the Uri kept by cancel is used.
            Uri retryUri = inputItem != null ? inputItem.getUri() : inputUri;
            // Clearing inputUri makes setInput treat the same Uri as new instead of ignoring it.
            inputUri = null;
            setInput(retryUri, inPlace);
        }
    }

    @Override
    public void continueRepair() {
        // Only valid after the input was judged not broken; continuing then goes to output
        // selection as if it were broken.
        if (getState() != RepairState.INPUT_NOT_BROKEN) {
            analytics.showError("repairNotBroken in incorrect state: " + getState());
            return;
        }

        setState(RepairState.PROCESSING_INPUT);
        selectOutput();
    }


    @Override
    public RepairState getState() {
        return state;
    }

    @Override
    public void setInput(final Uri newInput, boolean inPlace) {
        // A repeated call with the current Uri does nothing, even when the inPlace flag differs.
        if ((inputUri == null) || (!inputUri.equals(newInput))) {
            resetSession();
            AppLog.log(1, "Set input to " + newInput);
            inputUri = newInput;
            autoInPlace = inPlace;
            if (newInput == null) {
                applyState(RepairState.INVALID_INPUT, "null Uri");
            } else {
                setState(RepairState.PROCESSING_INPUT);
                analytics.notifyInputChanged(newInput, false);
                resolveInputTask = new ResolveTask(newInput, context, analytics, this);
                resolveInputTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Shared by the input and reference resolve tasks, told apart by identity; listeners are
     * notified even for a stale task.
     */
    public void onInputResolved(ResolveTask task, MediaSource item) {
        if (task == resolveInputTask) {
            AppLog.log(1, "Input resolved to: " + item);
            inputItem = item;
            resolveInputTask = null;
            parseInputTask = new ParseTask(item, context, this);
            parseInputTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (task == resolveReferenceTask) {
            resolveReferenceTask = null;

            setReferenceVideo(item);
        } else {
            AppLog.log(4, "Received response from some old task");
        }
        notifyStateListeners();
    }

    public void onSamplesValidated(ValidationTask task, Boolean valid, String error) {
        if (task != validateTask) {
            AppLog.log(4, "Stale validate samples task");
        } else {
            validateTask = null;
            analytics.notifyValidated(valid, error);

            if (valid) {
                setState(RepairState.INPUT_NOT_BROKEN);
            } else {
                // A complete input whose samples fail validation becomes its own reference: its
                // Uri is stored so resolveReference resolves it after output selection.
                referenceUri = inputItem.getUri();
                selectOutput();
            }
        }
    }

    public void onOutputSelected(SelectOutputTask task, File outputFile, boolean noWritableDir, boolean space, long spaceAvailable) {
        if (task != selectOutputTask) {
            AppLog.log(4, "Stale select output task");
        } else {
            selectOutputTask = null;
            this.outputFile = outputFile;
            AppLog.log(1, "Output path selected " + outputFile + " " + noWritableDir + "/" + space);

            if (noWritableDir) {
                setState(RepairState.NO_WRITABLE_DIR);
            } else if (outputFile == null) {
                String error = outputSpaceChecker.check(inputItem, spaceAvailable);
                inPlaceAvailable = (error == null);
                // Cleared so in-place repair happens only through a later repairInPlace call.
                inPlace = false;

                applyState(RepairState.NO_SPACE, inPlaceAvailable ? "IN-PLACE" : "NO IN-PLACE: " + error);
            } else {
                resolveReference();
            }
            notifyStateListeners();
        }
    }

    public void onReferenceSuggested(ReferenceSuggestTask task, MediaSource referenceItem, String error) {
        if (task != suggestTask) {
            AppLog.log(4, "Received response from some old reference task");
        } else {
            suggestTask = null;
            AppLog.log(1, "Suggested reference " + referenceItem);
            analytics.notifyReferenceSuggested(referenceItem != null, error);
            // Without a suggestion the session waits in NO_REFERENCE, with the task's error as
            // info, for setReferenceUri.
            if (referenceItem == null) {
                applyState(RepairState.NO_REFERENCE, error);
            } else {
                setReferenceVideo(referenceItem);
            }
        }
    }

    public void onRepairFinished(RepairTask task, float repairedPercentage, int audioDuration, int videoDuration, int offset) {
        if (task != repairTask) {
            AppLog.log(4, "Received response from some old repair task");
        } else {
            repairTask = null;
            // Progress is forced to complete in the SAVE stage and listeners hear it before the
            // output name is built.
            this.progress = new RepairProgress(1f, ProgressStage.SAVE, audioDuration, videoDuration);

            saveResult = new SaveResult(repairedPercentage, audioDuration, videoDuration, offset);
            notifyProgressListeners();
            // outputName is set before DONE so listeners reading getOutputName on that change see
            // it.
            outputName = outputNamer.buildName(saveResult, inputItem, referenceVideo, outputFile);
            applyState(RepairState.DONE, inPlace ? "in-place" : null);
        }
    }

    public void onRepairProgress(RepairTask task, float progress, ProgressStage mode, float bitrate, int audioDuration, int videoDuration) {
        // Results from other repair tasks are dropped without a log line.
        if (task == repairTask) {
            // Throttles updates: a fraction change under 0.01 with the same durations and mode is
            // ignored. The comparison is against the last stored value, so from 0.503 a report of
            // 0.509 is skipped and 0.514 notifies.
            if ((this.progress == null) ||
                (!(Math.abs(this.progress.fraction - progress) < 0.01f) ||
                    (this.progress.audioDuration != audioDuration) || (this.progress.videoDuration != videoDuration) || (this.progress.mode != mode))) {
                this.progress = new RepairProgress(progress, mode, audioDuration, videoDuration);
                notifyProgressListeners();
            }
        }
    }

    public void onRepairFailed(RepairTask task, String message, boolean copy) {
        if (task != repairTask) {
            AppLog.log(4, "Received response from some old repair task");
        } else {
            repairTask = null;
            // The copy flag separates a failure while copying from one during repair.
            if (copy) {
                applyState(RepairState.COPYING_ERROR, message);
            } else {
                applyState(RepairState.REPAIR_ERROR, message);
            }
        }
    }

    // Receives the results of both the input and the reference parse task
    public void onInputParsed(ParseTask task, Mp4Box source, String error) {
        if (task == parseInputTask) {
            AppLog.log(1, "Input parsed");
            inputItem.setSource(source);
            parseInputTask = null;
            // Checked in order: no source, no data header, incomplete or autoInPlace (straight to
            // output selection), and only a complete input without autoInPlace is
            // sample-validated.
            if (inputItem.getSource() == null) {
                applyState(RepairState.CANT_OPEN_INPUT, error);
            } else if (inputItem.getSource().dataHeader() == null) {
                applyState(RepairState.INVALID_INPUT, "no MDAT");
            } else if (!inputItem.getSource().isComplete() || autoInPlace) {
                selectOutput();
            } else {
                validateSamples();
            }
        } else if (task == parseReferenceTask) {
            AppLog.log(1, "Reference parsed");
            referenceVideo.setSource(source);
            parseReferenceTask = null;

            // The codec check and registration happen only for a reference that passed
            // validateReference, and registration comes before READY, which is what startRepair
            // requires.
            if (validateReference(error)) {
                String codecError = codecValidator.validate(referenceVideo.getSource());
                if (codecError == null) {
                    referenceRegistry.register(referenceVideo.getSource());
                    setState(RepairState.READY);
                } else {
                    applyState(RepairState.BAD_CODEC, codecError);
                }
            }

        } else {
            AppLog.log(4, "Received response from some old parse task");
        }
    }

    @Override
    public String getInputName() {
        return inputItem == null ? null : inputItem.getName();
    }

    @Override
    public Uri getInputUri() {
        return inputUri;
    }

    @Override
    public RepairProgress getProgress() {
        return progress;
    }

    /**
     * Also called for changes without a new state, such as a resolved task or a newly set
     * reference.
     */
    private void notifyStateListeners() {
        for (StateListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    private void notifyProgressListeners() {
        for (StateListener listener : listeners) {
            listener.onProgressChanged();
        }
    }
}
