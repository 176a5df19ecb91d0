/*
 * Builds a read-only map from an array of map entries, checks each entry as it is copied into a
 * fresh HashMap, and returns an unmodifiable view of it.
 */
package lib.page.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class ImmutableMaps {

    public static Map ofEntries(Map.Entry[] entries) {
        Map map = new HashMap<>(entries.length);
        for (Map.Entry e : entries) {
            // Null keys and values are refused, and a repeated key aborts the build.
            Object key = Objects.requireNonNull(e.getKey());
            Object value = Objects.requireNonNull(e.getValue());
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }
        // Callers get a view whose put or remove throws UnsupportedOperationException, and an
        // empty array yields an empty map.
        return Collections.unmodifiableMap(map);
    }
}
