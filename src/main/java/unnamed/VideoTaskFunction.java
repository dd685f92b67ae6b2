/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the body, target holds
 * the single captured object and the argument is the value the caller supplies. Bodies cover
 * lazy-list drag scrolling, save checks against a state registry, dialogs, serializer descriptors,
 * recomposer shutdown, wiring of video preview and list models, video sample validation and
 * clamped scroll deltas. Kinds without their own case fall to the default branch, which returns a
 * ResultSupplier's value.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Single-argument lambda shared by several call sites; {@code kind} selects the body.
 */
public final class VideoTaskFunction implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * This constructor always produces kind 4, which completes the given signal with null when
     * invoked.
     */
    public VideoTaskFunction(CompletionSignal target, SignalOwner owner) {
        kind = 4;
        this.target = target;
    }

    public VideoTaskFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public VideoTaskFunction(FastStartManager manager, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                ScrollableListState state = (ScrollableListState) target;
                // The argument is negated on entry and the consumed amount negated again on
                // return; negative distance needs canScrollForward, positive needs
                // canScrollBackward, and a blocked direction consumes zero.
                float distance = -(Float) o;
                float consumed = 0.0F;
                if ((!(distance < 0.0F) || state.canScrollForward()) && (!(distance > 0.0F) || state.canScrollBackward())) {
                    // A drag must start with at most half a pixel of scroll still pending,
                    // otherwise the check throws.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5F)) {
                        Checks.throwIllegalState("entered drag with non-zero pending scroll");
                    }
                    state.scrolled = true;
                    // Distance accumulates in scrollToBeConsumed; only above half a pixel is a
                    // layout shift attempted, by the rounded amount, so 3.6 pending shifts by 4.
                    if (Math.abs(state.scrollToBeConsumed += distance) > 0.5F) {
                        float pending = state.scrollToBeConsumed;
                        int round = Math.round(pending);
                        MeasureResult shifted = ((MeasureResult) state.measureResultState.getValue()).shiftedBy(round, !state.lookahead);
                        MeasureResult applied = null;
                        // The shift is accepted only if the main result shifts and, when an
                        // approach result exists, that shifts too; otherwise applied stays null.
                        if (shifted != null) {
                            MeasureResult approach = state.approachResult;
                            if (approach != null) {
                                MeasureResult approachShifted = approach.shiftedBy(round, true);
                                if (approachShifted != null) {
                                    state.approachResult = approachShifted;
                                    applied = shifted;
                                }
                            } else {
                                applied = shifted;
                            }
                        }
                        // On success the shifted result is applied and a remeasure triggered;
                        // otherwise a full remeasure is forced. Prefetch gets the part of pending
                        // no longer left in scrollToBeConsumed.
                        if (applied != null) {
                            state.applyMeasureResult(applied, state.lookahead, true);
                            state.remeasureTrigger.setValue(Unit.INSTANCE);
                            state.notifyPrefetch(pending - state.scrollToBeConsumed, applied);
                        } else {
                            RemeasureHandle remeasurement = state.remeasurement;
                            if (remeasurement != null) {
                                remeasurement.forceRemeasure();
                            }
                            state.notifyPrefetch(pending - state.scrollToBeConsumed, state.currentMeasureResult());
                        }
                    }
                    // A leftover above half a pixel is removed from the reported consumption and
                    // cleared, so the caller sees only what was absorbed.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5F)) {
                        distance -= state.scrollToBeConsumed;
                        state.scrollToBeConsumed = 0.0F;
                    }
                    consumed = distance;
                }
                return -consumed;
            }
            case 1: {
                StateRegistry registry = (StateRegistry) target;
                // With no registry every value counts as savable.
                return registry != null ? registry.canSave(o) : true;
            }
            case 2: {
                Dialog dialog = (AppDialog) target;
                dialog.show();
                // The dialog is shown now; the returned DisposeLambda holds it for later disposal.
                return new DisposeLambda(7, dialog);
            }
            case 3: {
                CoordinatorConfig config = (CoordinatorConfig) target;
                File file = (File) o;
                // A new coordinator is created from the config on each call and paired with the
                // file.
                FileCoordinator coordinator = Coordinators.create(config);
                return new FileConnection(coordinator, file);
            }
            case 4: {
                CompletionSignal signal = (CompletionSignal) target;
                signal.complete(null);
                return Unit.INSTANCE;
            }
            case 5: {
                SelectionHolder holder = (SelectionHolder) target;
                SelectionItem item = (SelectionItem) o;
                holder.selected.setValue(item);
                return Unit.INSTANCE;
            }
            case 6: {
                KeyOwner owner = (KeyOwner) target;
                // Matches entries whose owner is this exact instance, by reference.
                return ((KeyedEntry) o).owner == owner;
            }
            case 7:
                ((ItemConsumer) target).accept((ItemEvent) o);
                return Boolean.TRUE;
            case 8: {
                AnnotatedSerializer serializer = (AnnotatedSerializer) target;
                DescriptorBuilder builder = (DescriptorBuilder) o;
                // Copies the serializer's annotations onto the descriptor being built.
                builder.annotations = serializer.annotations;
                return Unit.INSTANCE;
            }
            case 9: {
                Descriptor descriptor = (Descriptor) target;
                int index = (Integer) o;
                // Formats the element at index as its name and serial name, such as name:
                // kotlin.String.
                return descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName();
            }
            case 10: {
                TouchForwarder forwarder = (TouchForwarder) target;
                // The event goes to the forwarder's current target, cast to TouchTarget.
                MotionEvent event = (MotionEvent) o;
                ((TouchTarget) forwarder.getTarget()).dispatchTouch(event);
                return Unit.INSTANCE;
            }
            case 11: {
                PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) target;
                DescriptorBuilder builder = (DescriptorBuilder) o;
                // The descriptor gets a string type element and a contextual value element named
                // after the base class's simple name, and its annotations are cleared.
                DescriptorBuilder.addElement(builder, "type", StringDescriptors.descriptor);
                DescriptorBuilder.addElement(builder, "value",
                        Descriptors.build("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">",
                                DescriptorKinds.contextual, new Descriptor[0]));
                builder.annotations = EmptyList.INSTANCE;
                return Unit.INSTANCE;
            }
            case 12: {
                VideoView view = (VideoView) target;
                return view;
            }
            case 13:
                ((ValueReceiver) target).receive(o);
                return Unit.INSTANCE;
            case 14: {
                RecomposeRunner runner = (RecomposeRunner) target;
                Throwable cause = (Throwable) o;
                CancellationException cancellation = new CancellationException("Recomposer effect job completed");
                cancellation.initCause(cause);
                // Shutdown happens under the runner's lock. With a live job the state becomes
                // ShuttingDown, the job is cancelled with a cancellation carrying the cause,
                // pending work is dropped and a completion handler is registered; with no job the
                // cancellation becomes closeCause and the state goes straight to ShutDown.
                synchronized (runner.lock) {
                    JobHandle job = runner.runnerJob;
                    if (job != null) {
                        runner.state.updateState(null, RunnerState.ShuttingDown);
                        job.cancel(cancellation);
                        runner.pendingWork = null;
                        job.invokeOnCompletion(new CompletionLambda(27, runner, cause));
                    } else {
                        runner.closeCause = cancellation;
                        runner.state.updateState(null, RunnerState.ShutDown);
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                VideoArgs args = (VideoArgs) target;
                DependencyScope scope = (DependencyScope) o;
                // Dependencies come from the scope's component: saved state from its parent, and
                // the manager, repository and playback controller from the app providers, fetched
                // on each call.
                ViewModelComponent component = scope.component;
                SavedStateStore savedState = component.parent.savedState;
                AppComponent app = component.app;
                FastStartManager manager = (FastStartManager) app.fastStartManagerProvider.get();
                VideoRepository repository = (VideoRepository) app.videoRepositoryProvider.get();
                PlaybackController playback = (PlaybackController) app.playbackControllerProvider.get();
                return new VideoPreviewModel(args, savedState, manager, repository, playback);
            }
            case 16: {
                VideoPreviewModel model = (VideoPreviewModel) target;
                PlaybackController playback = model.playback;
                // Playback is pointed at the URI parsed from the model's arguments; the returned
                // disposer does nothing.
                Uri uri = Uri.parse(model.args.uriString);
                playback.setSource(uri);
                return new NoOpDisposer();
            }
            case 18: {
                VideoFile video = (VideoFile) target;
                Function0 isCancelled = (Function0) o;
                RandomAccessFile file = null;
                try {
                    // Opens the file read-only, checks its track's samples with a SampleChecker
                    // given 20 and a cancellation probe, and logs the elapsed time.
                    Logger.log(1, "Validating samples of: " + video);
                    long start = SystemClock.uptimeMillis();
                    file = new RandomAccessFile(video.file, "r");
                    SampleTable samples = video.track.sampleTable();
                    SampleReader reader = new SampleReader(samples, true);
                    boolean valid = new SampleChecker(20, file, reader).check(new CallbackLambda(8, isCancelled));
                    long elapsed = SystemClock.uptimeMillis() - start;
                    Logger.log(1, "Video " + (valid ? "VALID" : "INVALID") + " processed in " + elapsed + "ms");
                    // A run of 120000 ms or more, two minutes, is labelled timeout while keeping
                    // the validity result; shorter runs carry no label.
                    String timeout = elapsed >= 120000L ? "timeout" : null;
                    return new ValidationResult(timeout, valid);
                } catch (Exception e) {
                    // An exception while not cancelled is logged as an error and returned with the
                    // exception's class name and true; after cancellation it returns null and
                    // true. The file is closed on every path.
                    if (!(Boolean) isCancelled.invoke()) {
                        Logger.logError(4, "Error validating video: " + video, e);
                        return new ValidationResult(e.getClass().getName(), true);
                    }
                    Logger.logError(3, "Cancelled and interrupted by exception", e);
                    return new ValidationResult(null, true);
                } finally {
                    IoUtils.closeQuietly(file);
                }
            }
            case 19:
                ((MutableFlowState) target).setValue((RecordingProgress) o);
                return Unit.INSTANCE;
            case 20: {
                VideoListModel model = (VideoListModel) target;
                HostScope scope = (HostScope) o;
                PlaybackController playback = model.playback;
                Video current = model.currentVideo();
                // Playback gets the current video's URI, or null when there is none, before a list
                // task is launched in the model's scope; the returned disposer ties the scope to
                // the model.
                playback.setSource(current != null ? current.uri : null);
                Coroutines.launch(ViewModels.scopeOf(model), null, new VideoListTask(model, null, 1), 3);
                return new ScopedDisposer(scope, model);
            }
            case 21: {
                CallbackHolder holder = (CallbackHolder) target;
                holder.callback = (CallbackHandle) o;
                return Unit.INSTANCE;
            }
            case 22: {
                StateRegistry registry = ((RegistryHolder) target).registry;
                return registry != null ? registry.canSave(o) : true;
            }
            case 23:
                ((EntrySink) target).put(o);
                return Unit.INSTANCE;
            case 24:
                ((TrackedCollection) target).remove(o);
                return Unit.INSTANCE;
            case 25: {
                ScrollPosition scroll = (ScrollPosition) target;
                float delta = (Float) o;
                MutableIntValue position = scroll.position;
                // The target adds the fractional remainder of earlier calls, is clamped to 0..max,
                // and only whole pixels are applied, the rest kept in accumulator. Position 10,
                // delta 2.7, accumulator 0.2: 12.9 fits, 3 is added, accumulator becomes -0.1.
                float absolute = position.getIntValue() + delta + scroll.accumulator;
                float clamped = ComposeUtilsKt.coerceIn(absolute, 0.0F, scroll.maxValue.getMaxValue());
                boolean unchanged = absolute == clamped;
                float consumed = clamped - position.getIntValue();
                int round = Math.round(consumed);
                position.setIntValue(position.getIntValue() + round);
                scroll.accumulator = consumed - round;
                // Unclamped moves report the full delta; clamped ones report only what fit, so
                // position 98, delta 5, max 100 adds 2 and returns 2.
                return !unchanged ? consumed : delta;
            }
            case 26: {
                ScrollDispatcher dispatcher = (ScrollDispatcher) target;
                PackedOffset offset = (PackedOffset) o;
                // Passes the packed offset with the dispatcher's scope and source and rewraps the
                // packed result.
                long result = dispatcher.dispatch(dispatcher.scope, offset.packedValue, dispatcher.source);
                return new PackedOffset(result);
            }
            case 27: {
                SemanticsElement element = (SemanticsElement) target;
                SemanticsProperties.apply((SemanticsReceiver) o, element.value);
                return Unit.INSTANCE;
            }
            case 28: {
                // Appends the provider's current float to the list and reports true.
                FloatProvider provider = (FloatProvider) target;
                ((List) o).add((Float) provider.get());
                return true;
            }
            default: {
                ResultSupplier supplier = (ResultSupplier) target;
                return supplier.get();
            }
        }
    }
}
