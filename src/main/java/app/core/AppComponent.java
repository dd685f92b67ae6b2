/*
 * Builds the app's shared objects lazily from the application context. Each field wraps a factory
 * in a memoizing provider, so the first get() runs the factory and every later get() returns that
 * same object. Providers reach one another through get(): the repair controller pulls in the
 * logger and the video repository on first use, and both notifiers pull in the repair controller.
 * Constructing the component creates none of these objects; each appears only when something first
 * asks for it.
 */
package app.core;

import android.content.Context;

import androidx.room.Room;

import app.media.UnlockDeps;

import com.calnorel.brilevan.VideoProvider;
import com.calnorel.brilevan.model.db.AppDatabase;
import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.repair.RepairControllerFactory;
import com.calnorel.brilevan.repair.RepairControllerInjector;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import notification.ProgressNotifier;

import notify.ResultNotifications;

import unnamed.AnalyticsLogger;
import unnamed.RatingPromptController;
import unnamed.VideoRepository;

/**
 * The app's object graph: one provider per dependency, each handing out a single instance.
 */
public final class AppComponent implements GeneratedComponent, VideoProvider.ProviderEntryPoint {
    public final Context context;
    public final Provider<Object> loggerFactory;
    public final Provider<Object> remoteConfigFactory;
    public final Provider<Object> purchaseManagerFactory;
    public final Provider<Object> repairManagerFactory;
    public final Provider<Object> progressNotifierProvider;
    public final Provider<Object> videoRepositoryFactory;
    public final Provider<Object> ratingPromptFactory;
    public final Provider<Object> resultNotificationsFactory;

    public AppComponent(Context context) {
        // The application context is kept, so the long-lived singletons hold no screen.
        this.context = context.getApplicationContext();
        loggerFactory = single(() -> new AnalyticsLogger(this.context, FirebaseAnalytics.getInstance(this.context)));
        remoteConfigFactory = single(ConfigModule::new);
        purchaseManagerFactory = single(() -> new PurchaseManager((AnalyticsLogger) loggerFactory.get()));
        // The Room database is built inside this factory, so "main.db" opens once, on the
        // repository's first get().
        videoRepositoryFactory = single(() -> new VideoRepository(
                Room.databaseBuilder(this.context, AppDatabase.class, "main.db").build().getVideoDao()));
        repairManagerFactory = single(() -> RepairControllerFactory.create(new RepairControllerInjector(
                this.context, (AnalyticsLogger) loggerFactory.get(), (VideoRepository) videoRepositoryFactory.get())).get());
        progressNotifierProvider = single(() -> new ProgressNotifier(this.context, (RepairController) repairManagerFactory.get()));
        ratingPromptFactory = single(() -> new RatingPromptController(this.context));
        resultNotificationsFactory = single(() -> new ResultNotifications(this.context, (RepairController) repairManagerFactory.get()));
    }

    /** What unlocks a paid repaired video; a new one for each screen. */
    public UnlockDeps createUnlockDeps() {
        // Unlike the fields, this is not memoized: each call makes a new UnlockDeps, though they
        // all share one repository.
        return new UnlockDeps((VideoRepository) videoRepositoryFactory.get());
    }

    private static Provider<Object> single(Provider<Object> factory) {
        return new Provider<Object>() {
            private Object instance;

            @Override
            public synchronized Object get() {
                // A factory that returns null is run again on the next get(), since null here
                // means "not built yet".
                if (instance == null) {
                    instance = factory.get();
                }
                return instance;
            }
        };
    }
}
