// Stand-in for Cloud Firestore's QuerySnapshot (see FirebaseFirestore.kt).
package com.google.firebase.firestore

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun size(): Int = documents.size
}
