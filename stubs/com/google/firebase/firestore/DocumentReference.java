// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    /**
     * The source is ignored and the read goes as in get(), unlike Firestore, which reads cache or
     * server as asked.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    /**
     * The task is already complete when returned, unlike Firestore, where it completes once the
     * server accepts the write.
     */
    public Task<Void> set(Map<String, ?> data) {
        firestore.write(path, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.remove(path);
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path)
                && ((DocumentReference) other).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
