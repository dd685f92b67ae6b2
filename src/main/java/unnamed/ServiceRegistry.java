/*
 * Registry built from a context and five lazy provider sources. Each source is null-checked and
 * passed through PackedSize.cached, and the resulting providers are shared with a data loader and
 * a config holder created in the constructor. A static helper installs a default global handler
 * only when no handler exists and nothing is pending.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceRegistry {

    public static final Object LOCK = new Object();
    public static final AtomicReference PENDING = new AtomicReference();
    public static volatile ServiceRegistry instance = null;

    public static final LazyProvider DEFAULT_PROVIDER = PackedSize.cached(DefaultProviders.EMPTY);
    public final Context context;
    public final LazyProvider clientProvider;
    public final LazyProvider secondaryProvider;
    public final LazyProvider wrappedProvider;
    public final ValueHolder holder = new ValueHolder(12);
    public final DataLoader loader;
    public final LazyProvider extraProvider;
    public final ConfigHolder config;

    public ServiceRegistry(Context context, LazyProvider clientSource, LazyProvider secondarySource, LazyProvider wrappedSource, LazyProvider auxiliarySource, LazyProvider extraSource) {
        // Every collaborator receives the application context, not the given one. Each getClass
        // call below throws NullPointerException early if that argument is null.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        clientSource.getClass();
        secondarySource.getClass();
        wrappedSource.getClass();
        auxiliarySource.getClass();
        extraSource.getClass();
        LazyProvider client = PackedSize.cached(clientSource);
        LazyProvider secondary = PackedSize.cached(secondarySource);
        // Only the wrapped source goes through a ProviderWrapper before caching.
        LazyProvider wrapped = PackedSize.cached(new ProviderWrapper(wrappedSource));
        PackedSize.cached(auxiliarySource);
        LazyProvider extra = PackedSize.cached(extraSource);
        Context context2 = applicationContext;
        this.context = context2;
        this.clientProvider = client;
        this.secondaryProvider = secondary;
        this.wrappedProvider = wrapped;
        // The loader and config get the same cached provider objects, so both share one client and
        // one secondary provider.
        this.loader = new DataLoader(context2, client, secondary);
        this.extraProvider = extra;
        this.config = new ConfigHolder(context2, client, wrapped, secondary);
    }

    public static void installDefaultHandler() {
        // The check and the assignment run together under the global lock, so concurrent calls of
        // this method install at most one handler.
        synchronized (GlobalHandlers.LOCK) {
            AtomicReference atomicReference = PENDING;
            if (atomicReference.get() == null && GlobalHandlers.handler == null) {
                GlobalHandlers.handler = new DefaultHandler(3);
            }
        }
    }

    public final ServiceClient getClient() {
        // Each call asks the cached provider; the cast fails if it yields another type.
        return (ServiceClient) this.clientProvider.get();
    }
}
