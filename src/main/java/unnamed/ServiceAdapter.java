/*
 * One class plays many unrelated callback, driver and helper roles: the int kind picks the role,
 * and the untyped delegate holds that role's state. Each method casts delegate to the type its
 * role needs, so calling a method on an instance built for another kind fails with a
 * ClassCastException. The roles include a one-shot latch released by success, failure or open
 * callbacks, and a consent map encoded as a digit string. Others check database file names, finish
 * billing setup, forward analytics events as JSON breadcrumbs, log profile-install results, run
 * decay flings, schedule lazy-list prefetches, intern strings and parse settings.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceAdapter implements ValueListener, AnalyticsEventListener, BillingListener, ClockSource, BreadcrumbHandler, TaskCallback, DatabaseDriver, DecayAnimator, ElementSource, SuccessListener, FailureListener, CancelListener, SettingsContinuation, ProfileResultCallback {
    // Selects which of the roles below this instance plays.
    public final int kind;
    // Role-specific state; its type depends on kind.
    public Object delegate;

    /**
     * Builds the default delegate for a kind. 25 gets a latch of count 1, so a single open,
     * onFailure or signal call releases every waiter. 27 gets an empty consent map. 13 picks its
     * delegate by API level 28. Any unlisted kind gets a nested kind-26 adapter that holds its own
     * fresh TaskImpl.
     */
    public ServiceAdapter(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 24: {
                final Object defaults = LazyDefaults.instance;
                this.delegate = new SparseIntArray();
                break;
            }
            case 25: {
                this.delegate = new CountDownLatch(1);
                break;
            }
            case 26: {
                this.delegate = new TaskImpl();
                break;
            }
            case 27: {
                this.delegate = new EnumMap(ConsentType.class);
                break;
            }
            case 13: {
                this.delegate = ((Build.VERSION.SDK_INT >= 28) ? new ModuleAdapter(6) : new ModuleMarker(7));
                break;
            }
            default: {
                this.delegate = new ServiceAdapter(26);
                break;
            }
        }
    }

    public ServiceAdapter(final int kind, final boolean b) {
        this.kind = kind;
    }

    /**
     * Stores the delegate unchanged; the caller must pass the type that this kind's methods cast
     * to.
     */
    public ServiceAdapter(final int kind, final Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public ServiceAdapter(final int kind, final Object delegate, final Object o) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Copies the entries into a new map, so later setConsent calls on this adapter leave the
     * caller's map unchanged.
     */
    public ServiceAdapter(final EnumMap map) {
        this.kind = 27;
        final EnumMap<ConsentType, ConsentSource> delegate = new EnumMap<ConsentType, ConsentSource>(ConsentType.class);
        this.delegate = delegate;
        delegate.putAll(map);
    }

    public ServiceAdapter(final Connection delegate) {
        this.kind = 18;
        // getClass() serves as a null check, so a null connection fails here and not on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    public ServiceAdapter(final boolean b) {
        this.kind = 1;
        this.delegate = new AtomicBoolean(b);
    }

    /**
     * Sets key equivalence to EQUALS and rejects a builder that already has one. A null key
     * strength counts as strong. Strong and weak strengths pick different entry helpers; any other
     * strength raises AssertionError.
     */
    public ServiceAdapter(final InternerBuilder builder) {
        this.kind = 11;
        final EqualityStrategy equals = EqualityStrategy.EQUALS;
        final EquivalenceStrategy current = (EquivalenceStrategy)builder.keyEquivalence;
        if (current != null) {
            Assertions.fail(DrawStyle.formatMessage("key equivalence was already set to %s", current));
            throw null;
        }
        builder.keyEquivalence = equals;
        final int sizeHint = InternerMap.SIZE_HINT;
        final ReferenceStrength strength = (KeyStrength)builder.keyStrength;
        final StrongStrength strong = ReferenceStrength.STRONG;
        final InternerMap map;
        if ((strength != null ? strength : strong) == strong) {
            map = new InternerMap(builder, EntryHelpers.STRONG_KEY_ENTRY_HELPER);
        }
        else {
            if ((strength == null ? strong : strength) != ReferenceStrength.WEAK) {
                throw new AssertionError();
            }
            map = new InternerMap(builder, Singletons.WEAK_KEY_ENTRY_HELPER);
        }
        this.delegate = map;
    }

    /**
     * Wraps a copy of the array in a growable list, or starts an empty list when the array is
     * null.
     */
    public ServiceAdapter(final long[] array) {
        this.kind = 17;
        if (array != null) {
            final long[] copy = Arrays.copyOf(array, array.length);
            final GrowableLongList list = new GrowableLongList(copy.length);
            final int size = list.size;
            if (size < 0) {
                CoroutineCheck.fail("");
                throw null;
            }
            if (copy.length != 0) {
                final int n = size + copy.length;
                final long[] content = list.content;
                final long[] grown;
                // Growth takes max(n, 1.5 × capacity). For example, capacity 2 with 3 values to
                // add gives max(3, 3) = 3.
                if (content.length < n) {
                    grown = Arrays.copyOf(content, Math.max(n, content.length * 3 / 2));
                    list.content = grown;
                }
                else {
                    grown = content;
                }
                final int currentSize = list.size;
                if (size != currentSize) {
                    CoroutineFlowUtils.copyRange(grown, grown, size + copy.length, size, currentSize);
                }
                CoroutineFlowUtils.copyRange(copy, grown, size, 0, copy.length);
                list.size += copy.length;
            }
            this.delegate = list;
        }
        else {
            this.delegate = new GrowableLongList();
        }
    }

    /**
     * Null name and null detail are both replaced by the empty string. The logger must pass its
     * initialization check before it is used, and the last argument is always 0.
     */
    public void logEvent(final int errorCode, String name, final String counterName, final String detail) {
        if (name == null) {
            name = "";
        }
        final ErrorLogger errorLogger = ((MeasurementHub)this.delegate).errorLogger;
        MeasurementHub.checkInitialized(errorLogger);
        errorLogger.logError(name, counterName, errorCode, (detail == null) ? "" : detail, 0L);
    }

    @Override
    public SupportDatabase openDatabase(final String fileName) {
        // A null file name throws NullPointerException here.
        fileName.getClass();
        final Connection connection = (Connection) this.delegate;
        String databaseName = connection.getDatabaseName();
        // A null configured name means in-memory, and then only ":memory:" is accepted.
        if (databaseName == null) {
            if (!fileName.equals(":memory:")) {
                DriverErrors.fail(Texts.concat("This driver is configured to open an in-memory database but a file-based named '", fileName, "' was requested."));
                return null;
            }
        }
        else if (!databaseName.equals(fileName)) {
            final int lastIndex = databaseName.lastIndexOf('/', databaseName.length() - 1);
            if (lastIndex != -1) {
                databaseName = databaseName.substring(lastIndex + 1, databaseName.length());
            }
            final int lastIndex2 = fileName.lastIndexOf('/', fileName.length() - 1);
            final String requestedName;
            if (lastIndex2 == -1) {
                requestedName = fileName;
            }
            else {
                requestedName = fileName.substring(lastIndex2 + 1, fileName.length());
            }
            if (!databaseName.equals(requestedName)) {
                DriverErrors.failWith("This driver is configured to open a database named '", connection.getDatabaseName(), "' but '", fileName, "' was requested.");
                return null;
            }
        }
        // Every accepted name yields a new wrapper around the connection's writable database.
        return new DriverConnection(connection.writableDatabase());
    }

    @Override
    public void onSetupFinished(final BillingOutcome outcome) {
        final CompletableResult result = (CompletableResult)this.delegate;
        outcome.getClass();
        // Response code 0 counts as connected; any other code logs a warning and completes with
        // false.
        final boolean connected = outcome.responseCode == 0;
        if (!connected) {
            BillingLog.log(5, "Error connecting to billing service");
        }
        // The result is completed only while still incomplete, so a later callback cannot
        // overwrite the first outcome.
        if (result.state() instanceof IncompleteState) {
            result.complete(connected);
        }
    }

    @Override
    public void onServiceDisconnected() {
        final CompletableResult result = (CompletableResult)this.delegate;
        // A disconnect before setup finishes resolves the result to false; after that it has no
        // effect.
        if (result.state() instanceof IncompleteState) {
            result.complete(Boolean.FALSE);
        }
    }

    @Override
    public long getDurationMillis() {
        final ElementContext context = (ElementContext)this.delegate;
        final ContextElement element = (ContextElement)DrawStyle.getElement(context, ElementKey.DEFAULT);
        // The duration comes from the source held by the context's clock element.
        return ((ClockElement)DrawStyle.getElement(context, ClockKey.KEY)).source.durationMillis;
    }

    @Override
    public SourceElement get(final int index) {
        // Every index returns the same delegate element.
        return (SourceElement)this.delegate;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void logErrorEvent(final String origin, final String eventName, final Bundle bundle) {
        final boolean empty = TextUtils.isEmpty(origin);
        final MeasurementLogger logger = (MeasurementLogger)this.delegate;
        // Only a call with an empty origin proceeds; any other origin is reported as an unexpected
        // client-side call.
        if (!empty) {
            Assertions.fail("Unexpected call on client side");
            return;
        }
        final MeasurementService service = (MeasurementService)logger.service;
        service.clock.getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        service.clock.getClass();
        // The event is logged as "_err" with origin "auto", stamped with wall-clock time and
        // elapsedRealtime.
        logger.logEventInternal("auto", "_err", bundle, true, true, currentTimeMillis, SystemClock.elapsedRealtime());
    }

    public void setConsent(final ConsentType type, final ConsentSource source) {
        ((EnumMap)this.delegate).put(type, source);
    }

    /**
     * Maps a numeric code to a source: -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to
     * INITIALIZATION. Any other code, such as 15, maps to UNSET.
     */
    public void setConsentFromCode(final ConsentType type, final int code) {
        final ConsentSource source;
        switch (code) {
            case -30: {
                source = ConsentSource.TCF;
                break;
            }
            case -20: {
                source = ConsentSource.API;
                break;
            }
            case -10: {
                source = ConsentSource.MANIFEST;
                break;
            }
            case 0: {
                source = ConsentSource.API;
                break;
            }
            case 30: {
                source = ConsentSource.INITIALIZATION;
                break;
            }
            default: {
                source = ConsentSource.UNSET;
                break;
            }
        }
        ((EnumMap)this.delegate).put(type, source);
    }

    @Override
    public void onParamDropped(final String name, final String value) {
        // A dropped parameter is recorded as error code 1 under the counter "param_dropped_count".
        this.logEvent(1, name, "param_dropped_count", value);
    }

    @Override
    public void setBreadcrumbReceiver(final BreadcrumbReceiver delegate) {
        // Replaces the delegate with the receiver; recordBreadcrumb ignores events while the
        // delegate is null.
        this.delegate = delegate;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Produces "1" followed by one source code per consent type, in enum declaration
            // order, and types with no entry count as UNSET. With two types, the first set to API
            // and the second missing, the result is "1", then API's code, then UNSET's code.
            case 27: {
                final StringBuilder sb = new StringBuilder("1");
                for (final ConsentType type : ConsentType.values()) {
                    ConsentSource source = (ConsentSource)((EnumMap)this.delegate).get(type);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public void open() {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public void onFailure(final Exception ex) {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public void recordBreadcrumb(final Bundle bundle, final String name) {
        // Events arriving before a receiver is registered are silently dropped.
        final BreadcrumbReceiver receiver = (BreadcrumbReceiver)this.delegate;
        if (receiver == null) {
            return;
        }
        try {
            final String serializeEvent = serializeEvent(bundle, name);
            final CrashCore core = receiver.core;
            core.getClass();
            // The breadcrumb time is measured from the core's start time. The "$A$:" prefix is
            // prepended before the task is queued on the background worker.
            final long elapsed = System.currentTimeMillis() - core.startTime;
            ((TaskWorker)core.workers.background).submit(new BreadcrumbTask(core, elapsed, "$A$:" + serializeEvent));
        }
        catch (JSONException ex) {
            // A serialization failure is logged as a warning, and that one event is dropped.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
        }
    }

    /**
     * Builds an object with "name" and a nested "parameters" object holding every bundle entry.
     * For example, name "purchase" with bundle {item: "x"} gives name "purchase" and parameters
     * {item: "x"}. org.json's put removes a key when given null, so null bundle values are left
     * out.
     */
    public static String serializeEvent(final Bundle bundle, final String name) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        for (final String next : bundle.keySet()) {
            jsonObject2.put(next, bundle.get(next));
        }
        jsonObject.put("name", name);
        jsonObject.put("parameters", jsonObject2);
        return jsonObject.toString();
    }

    /**
     * Only casts the delegate; it fails if the delegate is missing or of another type.
     */
    public void checkReady() {
        ((ReadinessHolder)this.delegate).getClass();
    }

    @Override
    public void signal(final Object result) {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public void reset() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public Object animate(final ScrollScope scope, final Float distance, final Float velocity, final Function1 onFrame, final ContinuationHandle continuation) {
        // The animation starts at 0 with the given velocity. The target has the magnitude of
        // distance and the sign of velocity, so distance -120 with velocity 800 aims at +120.
        final float distanceValue = distance.floatValue();
        final float velocityValue = velocity.floatValue();
        final AnimationState state = AnimationStates.create(0.0f, velocityValue, 28);
        final float abs = Math.abs(distanceValue);
        final Object result = DecayAnimations.animateDecay(scope, Math.signum(velocityValue) * abs, distanceValue, state, (DecaySpec)this.delegate, onFrame, continuation);
        // A suspended animation returns the suspension marker unchanged; otherwise the finished
        // AnimationResult is returned.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult)result;
    }

    @Override
    public void accept(final int resultCode, final Object error) {
        // Codes not in the switch, such as 9, are logged as an empty string.
        String s = "";
        switch (resultCode) {
            case 1: {
                s = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                s = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                s = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                s = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                s = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
        }
        // Codes 6, 7 and 8 are logged as errors with the error cast to Throwable; every other code
        // is logged at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", s);
        }
        else {
            Log.e("ProfileInstaller", s, (Throwable)error);
        }
        ((ProfileInstallReceiver)this.delegate).setResultCode(resultCode);
    }

    /**
     * Reads the current layout info and queues a prefetch for the given index, returning the
     * request as its handle.
     */
    public static PrefetchHandle schedulePrefetch(final ServiceAdapter serviceAdapter, final int index) {
        final LazyListController controller = (LazyListController)serviceAdapter.delegate;
        final StateSnapshot snapshot = SnapshotHelpers.currentSnapshot();
        final Function1 readObserver;
        if (snapshot != null) {
            readObserver = snapshot.readObserver();
        }
        else {
            readObserver = null;
        }
        // The layout state is read outside snapshot observation, and the finally block restores
        // the previous snapshot and read observer even if the read throws.
        final StateSnapshot previous = SnapshotHelpers.enterNonObservable(snapshot);
        final MeasuredLayoutInfo layoutInfo;
        try {
            layoutInfo = (MeasuredLayoutInfo)controller.layoutInfoState.getValue();
        }
        finally {
            SnapshotHelpers.exitNonObservable(snapshot, previous, readObserver);
        }
        final PrefetchState prefetchState = controller.prefetchState;
        final long childConstraints = layoutInfo.childConstraints;
        final boolean urgent = controller.urgentPrefetch;
        final PremeasureCallback callback = new PremeasureCallback(index, layoutInfo);
        final HandleProvider provider = prefetchState.handleProvider;
        // Without a handle provider nothing is scheduled, and the shared empty handle is returned.
        if (provider != null) {
            final PrefetchMetrics metrics = prefetchState.metrics;
            final PrefetchScheduler scheduler = (PrefetchScheduler)provider.scheduler;
            final boolean frameScheduler = scheduler instanceof FramePrefetchScheduler;
            final PrefetchRequest request = new PrefetchRequest(provider, index, metrics, callback);
            request.constraints = new Constraints(childConstraints);
            if (frameScheduler) {
                // Frame-based scheduling queues urgent requests at priority 1 and others at
                // priority 0. The scheduled flag keeps the scheduler from being posted again while
                // a post is pending.
                if (urgent) {
                    final FramePrefetchScheduler framed = (FramePrefetchScheduler)scheduler;
                    framed.queue.add(new PrioritizedRequest(1, request));
                    if (!framed.scheduled) {
                        framed.scheduled = true;
                        framed.view.post(framed);
                    }
                }
                else {
                    final FramePrefetchScheduler framed = (FramePrefetchScheduler)scheduler;
                    framed.queue.add(new PrioritizedRequest(0, request));
                    if (!framed.scheduled) {
                        framed.scheduled = true;
                        framed.view.post(framed);
                    }
                }
            }
            else {
                // Any other scheduler type receives the request through its own schedule method.
                scheduler.schedule(request);
            }
            TraceCounters.record("compose:lazy:schedule_prefetch:index", index);
            return request;
        }
        return Singletons.EMPTY_PREFETCH_HANDLE;
    }

    /**
     * Returns the canonical instance equal to s from the interner map.
     */
    public Object intern(final String s) {
        final InternerMap map = (InternerMap)this.delegate;
        while (true) {
            InternEntry entry;
            if (s == null) {
                entry = null;
            }
            else {
                final int hash = map.hash(s);
                entry = map.segmentFor(hash).getEntry(hash, s);
            }
            Object key;
            // An existing entry whose key is still present wins, so equal strings map to one
            // shared instance.
            if (entry != null && (key = entry.getKey()) != null) {
                return key;
            }
            // If the insert succeeds, s becomes the canonical instance. If it fails, another entry
            // appeared between the lookup and the insert, and the loop looks again.
            if ((Placeholder)map.putIfAbsent((Object)s, Placeholder.VALUE) == null) {
                return s;
            }
        }
    }

    public SettingsData parseSettings(final JSONObject jsonObject) throws JSONException {
        final int version = jsonObject.getInt("settings_version");
        final SettingsParser parser;
        // Only settings version 3 gets its own parser; any other version is logged and parsed by
        // the fallback, which the log says uses default values.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", (Throwable)null);
            parser = new CoroutineModule(16);
        }
        else {
            parser = new ModuleAdapter(16);
        }
        return parser.parse((ModuleAdapter)this.delegate, jsonObject);
    }

    @Override
    public TaskImpl onCrashSettings(final Object value) {
        final SettingsData settings = (SettingsData)value;
        final CrashContext crashContext = (CrashContext)this.delegate;
        // Null settings end at once with a completed task, because nothing can be sent without
        // them.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable)null);
            return TaskUtils.completed(null);
        }
        final Throwable throwable = crashContext.throwable;
        final CrashReporter reporter = crashContext.reporter;
        // Out-of-memory crashes are not sent now; the log says they will be sent on restart.
        if (throwable instanceof OutOfMemoryError) {
            Log.i("FirebaseCrashlytics", "OOMs will be sent on restart", (Throwable)null);
            return TaskUtils.completed(null);
        }
        final ReportFilter filter = CrashReporter.REPORT_FILTER;
        // The returned task completes when both sends finish: pending reports, and reports sent by
        // the report manager on the background worker.
        return TaskUtils.allOf(Arrays.asList(new PendingTask[] { reporter.sendPendingReports(), reporter.reportManager.sendReports(null, (TaskWorker)reporter.workers.background) }));
    }
}
