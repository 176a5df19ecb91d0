// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore.kt).
package com.google.firebase.firestore

class CollectionReference internal constructor(val firestore: FirebaseFirestore, val path: String) : Query(firestore, path, Long.MAX_VALUE) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}
