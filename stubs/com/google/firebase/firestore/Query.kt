// Stand-in for Cloud Firestore's Query (see FirebaseFirestore.kt): reads the documents stored directly
// under its collection path, in document-id order, at most `limit` of them.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(private val store: FirebaseFirestore, private val collectionPath: String, private val max: Long) {
    fun limit(limit: Long): Query = Query(store, collectionPath, limit)

    fun get(): Task<QuerySnapshot> {
        val prefix = "$collectionPath/"
        val docs = store.documents.entries
            .filter { it.key.startsWith(prefix) && '/' !in it.key.substring(prefix.length) }
            .sortedBy { it.key }
            .take(if (max > Int.MAX_VALUE) Int.MAX_VALUE else max.toInt())
            .map { DocumentSnapshot(it.key.substringAfterLast('/'), it.value) }
        return Tasks.forResult(QuerySnapshot(docs))
    }

    fun get(source: Source): Task<QuerySnapshot> = get()
}
