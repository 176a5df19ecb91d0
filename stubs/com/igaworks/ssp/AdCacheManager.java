// Stand-in for the AdPopcorn SSP SDK's AdCacheManager (com.igaworks.ssp): an in-memory cache.
package com.igaworks.ssp;

import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    private AdCacheManager() {}

    public static AdCacheManager getInstance() { return instance; }

    public void put(String key, Object value) { entries.put(key, value); }
    public Object get(String key) { return entries.get(key); }
    public void clear() { entries.clear(); }
}
