/*
 * Holds a context and the client, wrapped and secondary lazy providers. It also holds mutable
 * shared state: a volatile state code starting at 0, a copy-on-write listener list, a lock object,
 * and a volatile cached value starting null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigHolder {
    public final Context context;
    public final LazyProvider clientProvider;
    public final LazyProvider wrappedProvider;
    public final LazyProvider secondaryProvider;
    public volatile int state = 0;
    /**
     * A copy-on-write list lets listeners be iterated while others are added or removed.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final Object lock = new Object();
    public volatile CachedValue current = null;

    public ConfigHolder(Context context, LazyProvider clientProvider, LazyProvider wrappedProvider, LazyProvider secondaryProvider) {
        this.context = context;
        this.clientProvider = clientProvider;
        this.wrappedProvider = wrappedProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
