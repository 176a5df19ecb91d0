// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry:
// stores values the way Firestore does (whole numbers as Long, decimals as Double, server timestamps
// as the write time).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == FieldValue.SERVER_TIMESTAMP) {
            return Timestamp.now();
        }
        if (value instanceof java.util.Date) {
            return new Timestamp((java.util.Date) value);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalize(item));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        // Values of different types are ordered by their string forms here, whereas Firestore
        // ranks by type first (null, booleans, numbers, timestamps, strings and so on).
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
