/*
 * Dependency container that implements several injector and entry-point interfaces. It keeps the
 * context holder, the coroutine module and the two dispatcher markers it is given. It builds one
 * Provider per numbered slot through Formatter.createProvider, handing each one this component and
 * its slot index. All providers are created in the constructor, so every field is set before any
 * get() call can reach them. createRepairUseCase then combines five providers, the context and an
 * executor from the coroutine module into a SessionHolder.
 */
package unnamed;

import com.calnorel.brilevan.VideoProvider;

public final class VideoComponent implements AppInjector, VideoProvider.Injector, ReceiverEntryPoint, ServiceEntryPoint, WorkerEntryPoint {
    public final CoroutineModule coroutineModule;
    public final ContextHolder module;
    /**
     * The number in each providerN name equals the slot index it is created with; the named
     * providers get their indexes in the constructor.
     */
    public final Provider provider2;
    public final Provider analyticsLoggerProvider;
    public final Provider appScopeProvider;
    public final Provider provider9;
    public final Provider provider8;
    public final Provider videoRepositoryProvider;
    public final Provider provider10;
    public final Provider provider6;
    public final Provider provider11;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider5;
    public final Provider fastStartManagerProvider;
    public final Provider provider3;
    public final Provider provider15;
    public final Provider provider16;
    public final Provider remoteConfigSourceProvider;
    public final Provider localStoreProvider;
    public final Provider purchaseManagerProvider;
    public final Provider appLogShareHelperProvider;
    public final Provider serviceFactoryProvider;
    public final Provider provider24;
    public final Provider provider23;
    public final Provider dataAccessorProvider;
    public final Provider ratingPromptControllerProvider;

    public final ModuleMarker ioDispatcher;
    public final ModuleMarker mainDispatcher;

    /**
     * Field initialisers run before the constructor body, so self already refers to this component
     * when it is passed to each provider below.
     */
    public final VideoComponent self = this;

    /**
     * The third argument is stored as mainDispatcher and the fourth as ioDispatcher, so callers
     * must pass them in that order.
     */
    public VideoComponent(ContextHolder module, CoroutineModule coroutineModule, ModuleMarker mainDispatcher, ModuleMarker ioDispatcher) {
        this.coroutineModule = coroutineModule;
        this.module = module;
        this.ioDispatcher = ioDispatcher;
        this.mainDispatcher = mainDispatcher;

        // Providers are created by index from this component.
        this.provider2 = Formatter.createProvider(self, 2);
        // Each field is bound to the slot number written beside it, not to its place in this list
        // (slots 2, 1, 0 run in reverse, and 19 comes before 18), so keep each pairing intact when
        // editing.
        this.analyticsLoggerProvider = Formatter.createProvider(self, 1);
        this.appScopeProvider = Formatter.createProvider(self, 0);

        this.provider9 = Formatter.createProvider(self, 9);
        this.provider8 = Formatter.createProvider(self, 8);
        this.videoRepositoryProvider = Formatter.createProvider(self, 7);
        this.provider10 = Formatter.createProvider(self, 10);
        this.provider6 = Formatter.createProvider(self, 6);
        this.provider11 = Formatter.createProvider(self, 11);
        this.provider12 = Formatter.createProvider(self, 12);
        this.provider13 = Formatter.createProvider(self, 13);
        this.provider14 = Formatter.createProvider(self, 14);
        this.provider5 = Formatter.createProvider(self, 5);
        this.fastStartManagerProvider = Formatter.createProvider(self, 4);
        this.provider3 = Formatter.createProvider(self, 3);
        this.provider15 = Formatter.createProvider(self, 15);
        this.provider16 = Formatter.createProvider(self, 16);
        this.remoteConfigSourceProvider = Formatter.createProvider(self, 17);
        this.localStoreProvider = Formatter.createProvider(self, 19);
        this.purchaseManagerProvider = Formatter.createProvider(self, 18);
        this.appLogShareHelperProvider = Formatter.createProvider(self, 20);
        this.serviceFactoryProvider = Formatter.createProvider(self, 21);
        this.provider24 = Formatter.createProvider(self, 24);
        this.provider23 = Formatter.createProvider(self, 23);
        this.dataAccessorProvider = Formatter.createProvider(self, 22);
        this.ratingPromptControllerProvider = Formatter.createProvider(self, 25);
    }

    /**
     * Builds a new SessionHolder on each call; each provider result is cast to the parameter type
     * it fills, so a provider returning another type fails here with ClassCastException.
     */
    public final SessionHolder createRepairUseCase() {
        return new SessionHolder(
                this.module.context,
                (VideoRepository) this.videoRepositoryProvider.get(),
                (AnalyticsLogger) this.analyticsLoggerProvider.get(),
                (LocalStore) this.localStoreProvider.get(),
                (ConnectivityProvider) this.provider10.get(),
                (CoroutineScope) this.appScopeProvider.get(),
                Executors2.create(this.coroutineModule)
        );
    }
}
