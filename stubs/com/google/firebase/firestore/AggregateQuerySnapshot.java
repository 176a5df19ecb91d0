// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
package com.google.firebase.firestore;

public class AggregateQuerySnapshot {
    private final long count;

    AggregateQuerySnapshot(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
