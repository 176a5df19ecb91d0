// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which the registry does not
// serve. There is no Firestore server here: each instance is a small in-memory document store, and
// the app's writes and queries (equality filters, ordering, limits, counts, batches) run against it.
// It starts empty, so reads of documents nobody wrote find nothing.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    /** Documents by full path, e.g. "rooms/abc/messages/m1". */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(null);
    }

    /** One store per app; a null app is the default app. */
    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        String key = app == null ? "[DEFAULT]" : app.getName();
        FirebaseFirestore firestore = INSTANCES.get(key);
        if (firestore == null) {
            firestore = new FirebaseFirestore(app);
            INSTANCES.put(key, firestore);
        }
        return firestore;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new HashMap<>(data);
    }

    synchronized void write(String path, Map<String, ?> data) {
        Map<String, Object> stored = new HashMap<>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            stored.put(entry.getKey(), Values.normalize(entry.getValue()));
        }
        documents.put(path, stored);
    }

    synchronized void remove(String path) {
        documents.remove(path);
    }
}
