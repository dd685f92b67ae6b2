/*
 * Builds one of a fixed set of objects, chosen by the id given at construction, and fetches each
 * dependency from the video component's providers at the moment get() is called. Ids 0 to 9
 * produce view models, ids 10 to 12 produce factories that are given this provider, and any other
 * id throws AssertionError. Every call constructs a new object with new, while whether its
 * dependencies are shared depends on the providers.
 */
package unnamed;

import java.util.Objects;

public final class ViewModelSwitchingProvider implements InstanceProvider {
    public final VideoComponent component;
    public final RetainedComponent retainedComponent;
    /**
     * Fixed at construction, so each instance always yields the same kind of object.
     */
    public final int id;

    public ViewModelSwitchingProvider(VideoComponent videoComponent, RetainedComponent retainedComponent, int id) {
        this.component = videoComponent;
        this.retainedComponent = retainedComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        VideoComponent videoComponent = this.component;
        int id = this.id;
        switch (id) {
            case 0:
                return new AnalyticsViewModel((AnalyticsTracker) videoComponent.analyticsLoggerProvider.get());
            case 1:
                return new LogShareViewModel((AnalyticsTracker) videoComponent.analyticsLoggerProvider.get(), (AppLogShareHelper) videoComponent.appLogShareHelperProvider.get());
            case 2:
                return new RepairProgressViewModel((FastStartManager) videoComponent.fastStartManagerProvider.get());
            case 3:
                return new VideoListViewModel((VideoRepository) videoComponent.videoRepositoryProvider.get(), (AnalyticsTracker) videoComponent.analyticsLoggerProvider.get());
            case 4:
                // Ids 4 and 7 also take a value derived from the module's context through
                // SqlExecutor.fromContext.
                return new BrokenFileViewModel((FastStartManager) videoComponent.fastStartManagerProvider.get(), (AnalyticsTracker) videoComponent.analyticsLoggerProvider.get(), SqlExecutor.fromContext(videoComponent.module.context));
            case 5:
                return new RepairInPlaceViewModel((FastStartManager) videoComponent.fastStartManagerProvider.get());
            case 6:
                FastStartManager fastStartManager = (FastStartManager) videoComponent.fastStartManagerProvider.get();
                // Throws NullPointerException if the provider returns null, before the view model
                // is built.
                Objects.requireNonNull(fastStartManager);
                return new NotBrokenViewModel(fastStartManager);
            case 7:
                return new PurchaseAwareViewModel((FastStartManager) videoComponent.fastStartManagerProvider.get(), (AnalyticsTracker) videoComponent.analyticsLoggerProvider.get(), SqlExecutor.fromContext(videoComponent.module.context), (PurchaseManager) videoComponent.purchaseManagerProvider.get());
            case 8:
                return new ManagerViewModel((FastStartManager) videoComponent.fastStartManagerProvider.get());
            case 9:
                return new VideoDetailsViewModel((VideoRepository) videoComponent.videoRepositoryProvider.get(), (ServiceFactory) videoComponent.serviceFactoryProvider.get(), new VideoMetadataLoader(videoComponent.module.context, false), (DataAccessor) videoComponent.dataAccessorProvider.get());
            case 10:
                // The factory receives this provider itself rather than a dependency, and ids 11
                // and 12 do the same.
                return new AssistedFactoryImpl(this);
            case 11:
                return new AssistedCreatorImpl(this);
            case 12:
                return new AssistedBuilderImpl(this);
            default:
                // The id is boxed into the error, so the unexpected value appears in its message.
                throw new AssertionError(id);
        }
    }
}
