/*
 * Keeps a cache in one of two modes, chosen by which constructor runs. In mode 0, source2 is a
 * SqlDriver: a miss prepares the key string on the driver's connection, and an evicted cursor is
 * closed. In mode 1, source2 is a ConfigManager: a miss reads a config record from the database,
 * parses and applies it, and returns what the manager's config cache then holds for that key.
 * Every cast on source2 depends on mode matching the constructor that set it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppConfigLoader extends LruBitCache {
    /**
     * Holds either a SqlDriver (mode 0) or a ConfigManager (mode 1), cast back according to mode
     * on each use.
     */
    public final Object source2;
    public final int mode;

    /**
     * Mode 0 constructor; passes 25 to the superclass.
     */
    public AppConfigLoader(SqlDriver driver) {
        super(25);
        this.source2 = driver;
        this.mode = 0;
    }

    /**
     * In mode 0, key.getClass() throws NullPointerException on a null key before the cursor is
     * closed. A failing close, checked or unchecked, is rethrown unwrapped through sneakyThrow.
     * Other modes defer to the superclass.
     */
    @Override
    public void entryRemoved(Object key, Object oldValue, Object newValue) {
        try {
            switch (this.mode) {
                case 0: {
                    String str = (String) key;
                    AutoCloseable closeable = (SqlCursor) oldValue;
                    str.getClass();
                    closeable.close();
                    return;
                }
                default:
                    super.entryRemoved(key, oldValue, newValue);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 1 constructor; passes 20 to the superclass.
     */
    public AppConfigLoader(ConfigManager manager) {
        super(20);
        this.source2 = manager;
        this.mode = 1;
    }

    /**
     * On a miss, mode 0 returns a statement prepared from the key, and mode 1 returns the
     * manager's cached config for the key, or null when the database has no record.
     */
    @Override
    public Object create(Object target) {
        switch (this.mode) {
            case 0: {
                String k = (String) target;
                k.getClass();
                return ((SqlDriver) this.source2).connection.prepare(k);
            }
            default: {
                String k = (String) target;
                CloseUtils.checkNotEmpty(k);
                ConfigManager manager = (ConfigManager) this.source2;
                manager.checkOnWorkerThread();
                CloseUtils.checkNotEmpty(k);
                ConfigDatabase database = manager.storage.database;
                ComponentChecks.checkInitialized(database);
                ConfigRecord record = database.queryConfig(k);
                CachedConfig config;
                // With no stored record, nothing is parsed or applied and the miss yields null.
                if (record == null) {
                    config = null;
                } else {
                    ServiceLogger logger = ((ServiceHost) manager.host).logger;
                    ServiceHost.checkInitialized(logger);
                    logger.verbose.logValue(k, "Populate EES config from database on cache miss. appId");
                    // The record's bytes are parsed first and the result is applied under the same
                    // key, so the lookup below can only see the config after this call.
                    manager.applyConfig(k, manager.parseConfig(k, (byte[]) record.data));
                    LruBitCache lruBitCache = manager.configCache;
                    LinkedHashMap linkedHashMap;
                    // Copy the cache contents while holding its lock
                    synchronized ((SessionDetailsProvider) lruBitCache.buffer) {
                        Set entrySet = ((MapWrapper) lruBitCache.source).map.entrySet();
                        int size = entrySet.size();
                        linkedHashMap = new LinkedHashMap(size);
                        Set entrySet2 = ((MapWrapper) lruBitCache.source).map.entrySet();
                        for (Map.Entry entry : (Set<Map.Entry>) entrySet2) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // The value is read from the copy, not from the live map, so it is null if
                    // applyConfig stored nothing under k.
                    config = (CachedConfig) linkedHashMap.get(k);
                }
                return config;
            }
        }
    }

    /**
     * Rethrows any Throwable unwrapped, because the cast to T is erased and a checked exception
     * passes without a throws clause. It never returns normally; the RuntimeException return type
     * only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
