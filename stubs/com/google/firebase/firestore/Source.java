// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
// The in-memory store is both server and cache, so every source reads the same documents.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
