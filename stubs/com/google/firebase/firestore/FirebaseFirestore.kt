// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): documents live
// in this process's memory, keyed by their path, and start out empty. Reads answer from that store
// at once; nothing reaches a server.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor(val app: FirebaseApp?) {
    internal val documents = ConcurrentHashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instances.getOrPut("[DEFAULT]") { FirebaseFirestore(null) }

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instances.getOrPut(app.name) { FirebaseFirestore(app) }
    }
}
