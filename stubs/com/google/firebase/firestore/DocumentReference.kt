// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore.kt): get answers from the
// in-memory store, set writes to it.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, firestore.documents[path]))

    fun get(source: Source): Task<DocumentSnapshot> = get()

    fun set(data: Map<String, Any?>): Task<Void?> {
        firestore.documents[path] = HashMap(data)
        return Tasks.forResult(null)
    }
}
