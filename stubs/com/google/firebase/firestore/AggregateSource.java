// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the registry.
package com.google.firebase.firestore;

public enum AggregateSource {
    SERVER
}
