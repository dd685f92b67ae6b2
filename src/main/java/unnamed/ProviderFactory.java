/*
 * Builds or fetches one dependency per call of get(), choosing the branch by the moduleId given at
 * construction and taking every input from the shared VideoComponent: its module context,
 * coroutine module, dispatcher markers and other providers. Branches chain through those
 * providers, so the FastStartManager branch pulls settings, analytics, config, stats, event and
 * sync objects, and the repository and sync branches each pull an AppDatabase. The longest branch
 * builds that Room database by hand. It settles the executors, checks the migrations, loads the
 * generated implementation class by reflection, and matches the required auto-migration specs and
 * type converters against the configured ones. Another branch creates the remote config, reads
 * defaults from an XML resource and applies them asynchronously.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnorel.brilevan.R;
import com.calnorel.brilevan.model.db.AppDatabase;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ProviderFactory implements b52 {
    /**
     * Chooses the branch of get(); ids 0 through 25 are handled, and any other value reaches the
     * default branch.
     */
    public final int moduleId;

    /**
     * Supplies the context, the coroutine module, the dispatcher markers and the sibling providers
     * that every branch reads; it is final, so it never changes after construction.
     */
    public final VideoComponent component;

    public ProviderFactory(VideoComponent component, int moduleId) {
        this.component = component;
        this.moduleId = moduleId;
    }

    /**
     * Nothing is cached here: each call runs its branch again, so any reuse of an instance has to
     * come from the providers it calls.
     */
    @Override
    public final Object get() {
        VideoComponent videoComponent = this.component;
        int moduleId = this.moduleId;
        // Assigned only in case 9, by the reflective no-argument constructor call.
        Object create;
        switch (moduleId) {
            // The resulting scope combines the default context, the IO dispatcher and an exception
            // handler that reports through the analytics logger, so an uncaught failure in a
            // coroutine launched from it reaches that handler.
            case 0:
                AppDiTestModule appDiTestModule = videoComponent.coroutineModule;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get();
                // These getClass() calls serve only as null checks: calling one on null throws
                // NullPointerException before anything is built, and the same pattern recurs in
                // later branches.
                appDiTestModule.getClass();
                analyticsLogger.getClass();
                AppExceptionHandler appExceptionHandler = new AppExceptionHandler(analyticsLogger);
                wv2 defaultContext = CloseUtils.getDefaultContext();
                DispatcherHolder dispatcherHolder = ge0.a;
                return CoroutineScopes.create(CoroutineStarter.withContext(defaultContext, IoDispatcher.dispatcher).plus(appExceptionHandler));
            case 1:
                // The logger needs the FirebaseAnalytics from provider2, so that provider runs
                // first.
                return new AnalyticsLogger(videoComponent.module.context, (FirebaseAnalytics)videoComponent.provider2.get());
            case 2:
                // The instance comes from FirebaseAnalytics.getInstance for the module context and
                // is null-checked before it is returned.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(videoComponent.module.context);
                firebaseAnalytics.getClass();
                return firebaseAnalytics;
            case 3:
                Context context = videoComponent.module.context;
                FastStartManager fastStartManager = (FastStartManager)videoComponent.fastStartManagerProvider.get();
                o40 coroutineScope = (o40)videoComponent.appScopeProvider.get();
                // ForegroundNotifier, jt0 and BackupScheduler (cases 3, 15 and 16) each take the
                // same three inputs: the context, the FastStartManager from
                // fastStartManagerProvider and the app scope.
                return new ForegroundNotifier(context, fastStartManager, coroutineScope);
            case 4:
                // The marker is only null-checked; the value returned is the FastStartManager from
                // provider5, unchanged.
                ModuleMarker moduleMarker = videoComponent.ioDispatcher;
                FastStartManager fastStartManager2 = (FastStartManager)videoComponent.provider5.get();
                moduleMarker.getClass();
                fastStartManager2.getClass();
                return fastStartManager2;
            case 5:
                // analyticsLoggerProvider.get() is called four times in this branch, so whether
                // the three resolvers and the manager share one logger depends on that provider.
                SettingsStore settingsStore = (SettingsStore)videoComponent.provider6.get();
                AnalyticsLogger analyticsLogger2 = (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get();
                AppConfig appConfig = (AppConfig)videoComponent.provider11.get();
                StatsCollector statsCollector = (StatsCollector)videoComponent.provider12.get();
                EventLogger eventLogger = (EventLogger)videoComponent.provider13.get();
                Context context2 = videoComponent.module.context;
                // The three MediaUriResolver instances differ only in the trailing int (0, 1, 2)
                // and fill different constructor positions, so swapping them in the final call
                // changes which one each slot receives.
                MediaUriResolver mediaUriResolver = new MediaUriResolver(context2, (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get(), 0);
                Context context3 = videoComponent.module.context;
                VideoMetadataLoader videoMetadataLoader = new VideoMetadataLoader(context3, false);
                SessionDetailsProvider sessionDetailsProvider = new SessionDetailsProvider(24);
                AnalyticsLogger analyticsLogger3 = (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get();
                MediaUriResolver mediaUriResolver2 = new MediaUriResolver(context3, analyticsLogger3, 1);
                ModuleMarker moduleMarker2 = new ModuleMarker(13);
                o40 coroutineScope2 = (o40)videoComponent.appScopeProvider.get();
                // Each branch that calls createDispatcher gets a fresh result derived from the
                // coroutine module.
                h40 createDispatcher = Executors2.createDispatcher(videoComponent.coroutineModule);
                SyncRepository syncRepository = (SyncRepository)videoComponent.provider14.get();
                Context context4 = videoComponent.module.context;
                AnalyticsLogger analyticsLogger4 = (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get();
                MediaUriResolver mediaUriResolver3 = new MediaUriResolver(context4, analyticsLogger4, 2);
                // FastStartManager takes fourteen arguments in a fixed positional order, and
                // several share a type, so the order must match the constructor exactly.
                return new FastStartManager(settingsStore, analyticsLogger2, appConfig, statsCollector, eventLogger, mediaUriResolver, videoMetadataLoader, sessionDetailsProvider, mediaUriResolver2, moduleMarker2, coroutineScope2, createDispatcher, syncRepository, mediaUriResolver3);
            case 6:
                // SettingsStore combines the video repository with the connectivity provider from
                // provider10.
                return new SettingsStore((VideoRepository)videoComponent.videoRepositoryProvider.get(), (ConnectivityProvider)videoComponent.provider10.get());
            case 7:
                ModuleMarker moduleMarker3 = videoComponent.mainDispatcher;
                // This returns provider8's repository as is; the marker is only null-checked.
                VideoRepository videoRepository = (VideoRepository)videoComponent.provider8.get();
                moduleMarker3.getClass();
                videoRepository.getClass();
                return videoRepository;
            case 8:
                ModuleMarker moduleMarker4 = videoComponent.mainDispatcher;
                AppDatabase appDatabase = (AppDatabase)videoComponent.provider9.get();
                moduleMarker4.getClass();
                appDatabase.getClass();
                // A null DAO is rejected by requireNonNull before the repository is constructed.
                SettingsDao settingsDao = appDatabase.settingsDao();
                ObjectUtils.requireNonNull(settingsDao);
                return new VideoRepository(settingsDao);
            case 9:
                // Builds the Room database "main.db" and wires up its executors and connections.
                ModuleMarker moduleMarker5 = videoComponent.mainDispatcher;
                Context context5 = videoComponent.module.context;
                moduleMarker5.getClass();
                // Because the name is the literal "main.db", this check passes and building
                // continues; a blank name would stop here with the in-memory hint.
                if (StringsKt.isBlank("main.db")) {
                    Assertions.fail("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    return null;
                }
                // Both migrations are added before any builder field is read, so the version
                // checks and the configuration below see them.
                RoomBuilder roomBuilder = new RoomBuilder(context5);
                roomBuilder.addMigration(k3.c);
                roomBuilder.addMigration(k3.b);
                Set linkedHashSet = (LinkedHashSet)roomBuilder.destructiveMigrationVersions;
                Executor executor = (Executor)roomBuilder.queryExecutor;
                // Executor defaults: if neither executor is set, both become sf.O; if only one is
                // set, the other copies it; if both are set, each keeps its own. For example,
                // query X with a null transaction executor leaves both as X.
                if (executor == null && (Executor)roomBuilder.transactionExecutor == null) {
                    Executor executor2 = sf.O;
                    roomBuilder.queryExecutor = executor2;
                    roomBuilder.transactionExecutor = executor2;
                } else {
                    if (executor != null) {
                        Executor executor3 = (Executor)roomBuilder.transactionExecutor;
                        if (executor3 == null) {
                            roomBuilder.transactionExecutor = executor;
                        }
                    }
                    if (executor == null) {
                        roomBuilder.queryExecutor = (Executor)roomBuilder.transactionExecutor;
                    }
                }
                Set linkedHashSet2 = (LinkedHashSet)roomBuilder.migrationVersions;
                // Any version found in both sets stops the build; for example, a migration version
                // 3 together with 3 in destructiveMigrationVersions fails here with that version
                // in the message.
                if (!linkedHashSet2.isEmpty()) {
                    Iterator versionIterator = linkedHashSet2.iterator();
                    while (versionIterator.hasNext()) {
                        int intValue = ((Number)versionIterator.next()).intValue();
                        if (linkedHashSet.contains(intValue)) {
                            Checks.fail(r12.k(intValue, "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                            return null;
                        }
                    }
                }
                SessionDetailsProvider sessionDetailsProvider2 = new SessionDetailsProvider(23);
                Context context6 = (Context)roomBuilder.context;
                MigrationMap migrationMap = (MigrationMap)roomBuilder.migrationContainer;
                ArrayList arrayList = (ArrayList)roomBuilder.callbacks;
                // getSystemService may return null or another type, and the instanceof check turns
                // both cases into a null ActivityManager.
                Object systemService = context6.getSystemService("activity");
                ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager)systemService : null;
                // TRUNCATE is chosen when no ActivityManager is available or the device reports
                // low RAM; otherwise write-ahead logging is used.
                ze2 journalMode = (activityManager == null || activityManager.isLowRamDevice()) ? ze2.TRUNCATE : ze2.WRITE_AHEAD_LOGGING;
                Executor configQueryExecutor = (Executor)roomBuilder.queryExecutor;
                // Both executors are read again after the defaulting step; a null in either one
                // stops the build.
                if (configQueryExecutor == null) {
                    Assertions.fail("Required value was null.");
                    return null;
                }
                Executor configTransactionExecutor = (Executor)roomBuilder.transactionExecutor;
                if (configTransactionExecutor == null) {
                    Assertions.fail("Required value was null.");
                    return null;
                }
                // The positional arguments carry the name "main.db", the journal mode, both
                // executors, the destructive-migration versions, the type converters and the
                // auto-migration specs; later steps read its fields d, g, h, l and m.
                z90 databaseConfiguration = new z90(context6, "main.db", sessionDetailsProvider2, migrationMap, arrayList, false, journalMode, configQueryExecutor, configTransactionExecutor, null, true, false, linkedHashSet, null, null, null, (ArrayList)roomBuilder.typeConverters, (ArrayList)roomBuilder.autoMigrationSpecs, false, null, null);
                // A class that has no package yields an empty name, which makes the prefix
                // stripping and re-prefixing below skip the package.
                Class dbClass = RoomSupport.resolveClass((MigrationKey)roomBuilder.databaseClass);
                Package pkg = dbClass.getPackage();
                String name = pkg == null ? null : pkg.getName();
                if (name == null) {
                    name = "";
                }
                // The package prefix plus its dot is stripped, nested-class dots become
                // underscores and "_Impl" is appended; for example, com.example.Outer.Db becomes
                // Outer_Db_Impl, which is then loaded as com.example.Outer_Db_Impl.
                String canonicalName = dbClass.getCanonicalName();
                canonicalName.getClass();
                if (!(name.length() == 0)) {
                    canonicalName = canonicalName.substring(name.length() + 1);
                }
                String replace = canonicalName.replace('.', '_');
                replace.getClass();
                String concat = replace.concat("_Impl");
                try {
                    String implClassName;
                    if (name.length() == 0) {
                        implClassName = concat;
                    } else {
                        implClassName = name + "." + concat;
                    }
                    // The class is loaded and initialized through the database class's own loader,
                    // then built with its public no-argument constructor.
                    Class<?> cls = Class.forName(implClassName, true, dbClass.getClassLoader());
                    cls.getClass();
                    create = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException notFound) {
                    // Each failure is wrapped in a RuntimeException whose message names the
                    // database class; a missing class also names the expected _Impl name.
                    throw new RuntimeException("Cannot find implementation for " + dbClass.getCanonicalName() + ". " + concat + " does not exist. Is Room annotation processor correctly configured?", notFound);
                } catch (IllegalAccessException accessDenied) {
                    String canonicalName2 = dbClass.getCanonicalName();
                    throw new RuntimeException("Cannot access the constructor " + canonicalName2, accessDenied);
                } catch (InstantiationException instantiationFailed) {
                    String canonicalName3 = dbClass.getCanonicalName();
                    throw new RuntimeException("Failed to create an instance of " + canonicalName3, instantiationFailed);
                } catch (NoSuchMethodException | InvocationTargetException reflectiveFailure) {
                    // Other reflective failures propagate unchanged.
                    throw rethrow(reflectiveFailure);
                }
                af2 roomDatabase = (af2)create;
                roomDatabase.getClass();
                roomDatabase.j = true;
                Session openSession;
                try {
                    // A MissingImplementationException from c() is handled the same way as a null
                    // result.
                    openSession = roomDatabase.c();
                    openSession.getClass();
                } catch (MissingImplementationException missingImplementation) {
                    openSession = null;
                }
                if (openSession == null) {
                    ValueMapper valueMapper = new ValueMapper(12, roomDatabase);
                    CompatTransactionFunction compatTransactionFunction = new CompatTransactionFunction(2, roomDatabase, RoomSupport.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, 2);
                    new ConnectionManager(databaseConfiguration, valueMapper, compatTransactionFunction);
                    throw null;
                }
                CompatTransactionFunction compatTransactionFunction2 = new CompatTransactionFunction(2, roomDatabase, RoomSupport.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, 3);
                roomDatabase.e = new ConnectionManager(databaseConfiguration, openSession, compatTransactionFunction2);
                roomDatabase.f = roomDatabase.b();
                // Each required key maps to one configured spec, in the order the keys are
                // iterated.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Set requiredSpecs = roomDatabase.e();
                List migrationSpecs = databaseConfiguration.m;
                int size = migrationSpecs.size();
                boolean[] matchedSpecs = new boolean[size];
                Iterator specIterator = requiredSpecs.iterator();
                while (specIterator.hasNext()) {
                    MigrationKey migrationKey = (MigrationKey)specIterator.next();
                    int matchIndex = -1;
                    // The search runs from the end, so the last matching spec wins. For example,
                    // with specs [A, B, A2] where the key matches both A and A2, index 2 is chosen
                    // and index 0 stays unmarked.
                    for (int specIndex = migrationSpecs.size() - 1; specIndex >= 0; specIndex--) {
                        if (migrationKey.matches(migrationSpecs.get(specIndex))) {
                            matchedSpecs[specIndex] = true;
                            matchIndex = specIndex;
                            break;
                        }
                        if (specIndex == 0) {
                            break;
                        }
                    }
                    if (matchIndex >= 0) {
                        linkedHashMap.put(migrationKey, migrationSpecs.get(matchIndex));
                    } else {
                        Assertions.failWithParts("A required auto migration spec (", migrationKey.describe(), ") is missing in the database configuration.");
                        return null;
                    }
                }
                // Every configured spec must have matched some required key; in the [A, B, A2]
                // example, index 0 and B would both be unmatched, and the build fails.
                for (int checkIndex = migrationSpecs.size() - 1; checkIndex >= 0; checkIndex--) {
                    if (!matchedSpecs[checkIndex]) {
                        Assertions.fail("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                        return null;
                    }
                    if (checkIndex == 0) {
                        break;
                    }
                }
                // Only the entries returned by a() for the matched specs are considered here.
                for (AutoMigrationEntry autoMigrationEntry : (List<AutoMigrationEntry>)roomDatabase.a(linkedHashMap)) {
                    int startVersion = autoMigrationEntry.startVersion;
                    int endVersion = autoMigrationEntry.endVersion;
                    MigrationMap migrationMap2 = databaseConfiguration.d;
                    LinkedHashMap migrationsByStart = (LinkedHashMap)migrationMap2.migrations;
                    Map map;
                    // If the start version has no entry, or its entry is null, the lookup falls
                    // back to zi0.a.
                    if (!migrationsByStart.containsKey(startVersion) || (map = (Map)migrationsByStart.get(startVersion)) == null) {
                        map = zi0.a;
                    }
                    // A migration already registered for the same start and end takes precedence,
                    // so an auto migration from 2 to 3 is skipped when such a migration exists.
                    if (!map.containsKey(endVersion)) {
                        migrationMap2.addAutoMigration(autoMigrationEntry);
                    }
                }
                // Converters follow the same rules as specs: the last matching instance wins, a
                // missing required converter stops the build, and a configured converter that
                // nobody requires is rejected.
                LinkedHashMap requiredConverters = roomDatabase.f();
                List list = databaseConfiguration.l;
                boolean[] matchedConverters = new boolean[list.size()];
                for (Map.Entry entry : (Set<Map.Entry>)requiredConverters.entrySet()) {
                    MigrationKey keyClass = (MigrationKey)entry.getKey();
                    for (MigrationKey converterClass : (List<MigrationKey>)entry.getValue()) {
                        int converterIndex = -1;
                        // For each required converter class, the configured list is searched from
                        // the end, and the hit is recorded against that class in roomDatabase.i.
                        for (int index = list.size() - 1; index >= 0; index--) {
                            if (converterClass.matches(list.get(index))) {
                                matchedConverters[index] = true;
                                converterIndex = index;
                                break;
                            }
                            if (index == 0) {
                                break;
                            }
                        }
                        if (converterIndex >= 0) {
                            Object obj = list.get(converterIndex);
                            converterClass.getClass();
                            obj.getClass();
                            roomDatabase.i.put(converterClass, obj);
                        } else {
                            // The message names both the missing converter and the class that
                            // requires it.
                            Checks.failWithKeyInfo("A required type converter (", converterClass.describe(), ") for ", keyClass.describe(), " is missing in the database configuration.");
                            return null;
                        }
                    }
                }
                // Unlike the checks above, an unmatched converter throws IllegalArgumentException
                // directly, naming the converter instance.
                for (int unmatchedIndex = list.size() - 1; unmatchedIndex >= 0; unmatchedIndex--) {
                    if (!matchedConverters[unmatchedIndex]) {
                        throw new IllegalArgumentException("Unexpected type converter " + list.get(unmatchedIndex) + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                    }
                }
                // Two coroutine contexts are derived here. The first wraps the query executor from
                // the configuration in a dispatcher on top of the default context. The second
                // layers a dispatcher over the wrapped transaction executor onto the first scope's
                // queryScope.
                roomDatabase.c = databaseConfiguration.g;
                Executor transactionBaseExecutor = databaseConfiguration.h;
                roomDatabase.d = new t13(transactionBaseExecutor);
                Executor internalQueryExecutor = roomDatabase.c;
                // If the configuration supplied a null executor, this throws an
                // uninitialized-property error that names internalQueryExecutor.
                if (internalQueryExecutor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
                QueryScope baseContext = (roomDatabase.a = CoroutineScopes.create(CoroutineStarter.withContext(ExecutorDispatchers.asDispatcher(internalQueryExecutor), CloseUtils.getDefaultContext()))).queryScope;
                t13 internalTransactionExecutor = roomDatabase.d;
                if (internalTransactionExecutor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                    throw null;
                }
                roomDatabase.b = baseContext.plus(ExecutorDispatchers.asDispatcher(internalTransactionExecutor));
                ConnectionManager connectionManager3 = roomDatabase.e;
                if (connectionManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                    throw null;
                }
                // The connection chain is walked by following provideCoordinator() through
                // ValueProvider wrappers until a SqliteConnection is found; null or any other type
                // ends the walk with null. For example, two wrappers around a SqliteConnection
                // yield it after two steps.
                dw2 sqliteCandidate = (dw2)connectionManager3.connection;
                dw2 connection = null;
                while (true) {
                    if (sqliteCandidate == null) {
                        break;
                    } else if (sqliteCandidate instanceof SqliteConnection) {
                        break;
                    } else {
                        if (!(sqliteCandidate instanceof ValueProvider)) {
                            sqliteCandidate = null;
                            break;
                        }
                        sqliteCandidate = ((ValueProvider)sqliteCandidate).provideCoordinator();
                    }
                }
                SqliteConnection sqliteConnection = (SqliteConnection)sqliteCandidate;
                ConnectionManager connectionManager4 = roomDatabase.e;
                if (connectionManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                    throw null;
                }
                // This is the same walk, looking for a TransactionConnection; the result is stored
                // in connection and stays null if none is found.
                dw2 transactionCandidate = (dw2)connectionManager4.connection;
                while (true) {
                    if (transactionCandidate == null) {
                        break;
                    } else if (transactionCandidate instanceof TransactionConnection) {
                        connection = transactionCandidate;
                        break;
                    } else {
                        if (!(transactionCandidate instanceof ValueProvider)) {
                            break;
                        }
                        transactionCandidate = ((ValueProvider)transactionCandidate).provideCoordinator();
                    }
                }
                TransactionConnection transactionConnection = (TransactionConnection)connection;
                // The cast throws ClassCastException if the generated class is not an AppDatabase.
                return (AppDatabase)roomDatabase;
            case 10:
                Context context7 = videoComponent.module.context;
                // The connectivity provider receives the context and its own dispatcher.
                h40 createDispatcher2 = Executors2.createDispatcher(videoComponent.coroutineModule);
                return new ConnectivityProvider(context7, createDispatcher2);
            case 11:
                return new AppConfig((AnalyticsLogger)videoComponent.analyticsLoggerProvider.get());
            case 12:
                return new StatsCollector();
            case 13:
                return new EventLogger();
            case 14:
                // The database is fetched from provider9 twice, once for each DAO, and both DAOs
                // are null-checked before the repository is built.
                Context context8 = videoComponent.module.context;
                ModuleMarker moduleMarker6 = videoComponent.mainDispatcher;
                AppDatabase appDatabase2 = (AppDatabase)videoComponent.provider9.get();
                moduleMarker6.getClass();
                appDatabase2.getClass();
                UserDao userDao = appDatabase2.userDao();
                ObjectUtils.requireNonNull(userDao);
                AppDatabase appDatabase3 = (AppDatabase)videoComponent.provider9.get();
                appDatabase3.getClass();
                SettingsDao settingsDao2 = appDatabase3.settingsDao();
                ObjectUtils.requireNonNull(settingsDao2);
                o40 coroutineScope4 = (o40)videoComponent.appScopeProvider.get();
                h40 createDispatcher3 = Executors2.createDispatcher(videoComponent.coroutineModule);
                return new SyncRepository(context8, userDao, settingsDao2, coroutineScope4, createDispatcher3);
            case 15:
                Context context9 = videoComponent.module.context;
                FastStartManager fastStartManager3 = (FastStartManager)videoComponent.fastStartManagerProvider.get();
                o40 coroutineScope5 = (o40)videoComponent.appScopeProvider.get();
                // jt0 receives the same inputs as the neighbouring branches.
                return new jt0(context9, fastStartManager3, coroutineScope5);
            case 16:
                Context context10 = videoComponent.module.context;
                FastStartManager fastStartManager4 = (FastStartManager)videoComponent.fastStartManagerProvider.get();
                o40 coroutineScope6 = (o40)videoComponent.appScopeProvider.get();
                return new BackupScheduler(context10, fastStartManager4, coroutineScope6);
            case 17:
                rn0 instance = rn0.b();
                instance.a();
                // The remote config is created from the RemoteConfigRegistration looked up in
                // instance.d, and a RemoteConfigCallback is attached to its task c before the
                // defaults are read.
                zn0 firebaseRemoteConfig = ((RemoteConfigRegistration)instance.d.get(RemoteConfigRegistration.class)).create();
                firebaseRemoteConfig.getClass();
                SessionDetailsProvider sessionDetailsProvider3 = new SessionDetailsProvider(20);
                TaskUtils.addListener(firebaseRemoteConfig.c, new RemoteConfigCallback(firebaseRemoteConfig, sessionDetailsProvider3));
                Context context11 = firebaseRemoteConfig.a;
                // The defaults start empty; with a duplicate key, the later entry overwrites the
                // earlier one.
                HashMap hashMap = new HashMap();
                try {
                    Resources resources = context11.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                        // The event codes are the XmlPullParser constants: 1 END_DOCUMENT, 2
                        // START_TAG, 3 END_TAG and 4 TEXT.
                        int eventType = xml.getEventType();
                        String tagName = null;
                        String key = null;
                        String value = null;
                        // For example, <entry><key>k</key><value>v</value></entry> records k as
                        // the key and v as the value, and the entry end tag stores k mapped to v.
                        while (eventType != 1) {
                            if (eventType == 2) {
                                tagName = xml.getName();
                            } else if (eventType != 3) {
                                // Text is attributed only while a tag name is set; since every end
                                // tag clears it, text between tags is ignored.
                                if (eventType == 4 && tagName != null) {
                                    if (tagName.equals("key")) {
                                        key = xml.getText();
                                    } else if (tagName.equals("value")) {
                                        value = xml.getText();
                                    } else {
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    }
                                }
                            } else {
                                // Key and value are cleared at every entry end, so a half-filled
                                // entry never leaks into the next one.
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        hashMap.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    key = null;
                                    value = null;
                                }
                                // tagName is reset on every end tag, not only on entry.
                                tagName = null;
                            }
                            eventType = xml.next();
                        }
                    }
                } catch (XmlPullParserException | IOException parseException) {
                    // Parse errors are logged rather than thrown, so entries read before the error
                    // stay in the map.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseException);
                }
                ConfigSettings configSettings;
                try {
                    ConfigSettingsBuilder newBuilder = ConfigSettings.newBuilder();
                    // The map becomes a JSONObject of string pairs in the settings built here.
                    newBuilder.defaults = new JSONObject(hashMap);
                    configSettings = newBuilder.build();
                } catch (JSONException jsonException) {
                    // On failure the remote config is returned without defaults or settings
                    // applied.
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonException);
                    TaskUtils.ignore(null);
                    return firebaseRemoteConfig;
                }
                // The settings are applied asynchronously, and get() returns before the task
                // completes.
                ConfigTask configTask = firebaseRemoteConfig.f.setConfigSettingsAsync(configSettings);
                Assertions assertions = new Assertions(8);
                EmptyListener emptyListener = EmptyListener.INSTANCE;
                configTask.addOnSuccessListener(emptyListener, assertions);
                return firebaseRemoteConfig;
            case 18:
                Context context12 = videoComponent.module.context;
                AnalyticsLogger analyticsLogger5 = (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get();
                // PurchaseManager also receives the SessionHolder built by the component's
                // createRepairUseCase.
                SessionHolder createRepairUseCase = videoComponent.createRepairUseCase();
                o40 coroutineScope7 = (o40)videoComponent.appScopeProvider.get();
                return new PurchaseManager(context12, analyticsLogger5, createRepairUseCase, coroutineScope7);
            case 19:
                return new LocalStore((AnalyticsLogger)videoComponent.analyticsLoggerProvider.get());
            case 20:
                Context context13 = videoComponent.module.context;
                AnalyticsLogger analyticsLogger6 = (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get();
                h40 createDispatcher4 = Executors2.createDispatcher(videoComponent.coroutineModule);
                return new AppLogShareHelper(context13, analyticsLogger6, createDispatcher4);
            case 21:
                return new ServiceFactory(videoComponent.module.context);
            case 22:
                ModuleMarker moduleMarker7 = videoComponent.mainDispatcher;
                DataAccessor dataAccessor = (DataAccessor)videoComponent.provider23.get();
                moduleMarker7.getClass();
                dataAccessor.getClass();
                return dataAccessor;
            case 23:
                // DataAccessor draws six inputs from the component, including the Mp4Validator
                // from provider24 and a fresh dispatcher.
                return new DataAccessor(videoComponent.module.context, (VideoRepository)videoComponent.videoRepositoryProvider.get(), (Mp4Validator)videoComponent.provider24.get(), (AnalyticsLogger)videoComponent.analyticsLoggerProvider.get(), (o40)videoComponent.appScopeProvider.get(), Executors2.createDispatcher(videoComponent.coroutineModule));
            case 24:
                return new Mp4Validator();
            case 25:
                return new RatingPromptController(videoComponent.module.context);
            default:
                // The unknown id is passed as the AssertionError's detail value.
                throw new AssertionError(moduleId);
        }
    }

    // Throws the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at run time and any Throwable, checked or
        // not, is thrown as is; the RuntimeException return type only lets callers write throw
        // rethrow(...), and the method never returns.
        throw (T) thrown;
    }
}
