// Stand-in for the AdPopcorn SSP SDK's SessionCacheManager (com.igaworks.ssp): an in-memory cache.
package com.igaworks.ssp;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionCacheManager {
    private static final SessionCacheManager instance = new SessionCacheManager();
    private final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    private SessionCacheManager() {}

    public static SessionCacheManager getInstance() { return instance; }

    public void put(String key, Object value) { entries.put(key, value); }
    public Object get(String key) { return entries.get(key); }
    public void clear() { entries.clear(); }
}
