// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
package com.google.firebase.firestore;

public abstract class FieldValue {
    static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
    };

    /** Replaced by the time of the write when the document is stored. */
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
