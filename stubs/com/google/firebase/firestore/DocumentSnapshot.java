// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** Null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        Object value = get(field);
        return value == null ? null : (String) value;
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    public Double getDouble(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).doubleValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) get(field);
    }

    /** Maps the fields onto a class with a no-argument constructor, by field name. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        // Gson maps by Java field name, so setters and Firestore annotations such as @PropertyName
        // or @DocumentId are ignored, unlike Firestore's own mapper, which honours them.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
