// Stand-in for the AdPopcorn SSP SDK's PlacementCacheManager (com.igaworks.ssp): an in-memory cache.
package com.igaworks.ssp;

import java.util.concurrent.ConcurrentHashMap;

public final class PlacementCacheManager {
    private static final PlacementCacheManager instance = new PlacementCacheManager();
    private final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    private PlacementCacheManager() {}

    public static PlacementCacheManager getInstance() { return instance; }

    public void put(String key, Object value) { entries.put(key, value); }
    public Object get(String key) { return entries.get(key); }
    public void clear() { entries.clear(); }
}
