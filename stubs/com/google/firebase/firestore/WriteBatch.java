// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
// Writes are collected and applied together on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Runnable> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference reference, Map<String, ?> data) {
        writes.add(() -> firestore.write(reference.getPath(), data));
        return this;
    }

    public WriteBatch delete(DocumentReference reference) {
        writes.add(() -> firestore.remove(reference.getPath()));
        return this;
    }

    public Task<Void> commit() {
        synchronized (firestore) {
            for (Runnable write : writes) {
                write.run();
            }
        }
        // Clearing lets the batch be reused, whereas Firestore rejects any use of a committed
        // batch.
        writes.clear();
        return Tasks.forResult(null);
    }
}
