/*
 * Builds a map from two key-value pairs by wrapping them as entries and handing them to
 * ImmutableMaps.ofEntries.
 */
package lib.page.core;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapOfEntries {
    public static Map of(Object key1, Object value1, Object key2, Object value2) {
        return ImmutableMaps.ofEntries(new Map.Entry[] { new AbstractMap.SimpleEntry<>(key1, value1), new AbstractMap.SimpleEntry<>(key2, value2) });
    }
}
