// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore.kt).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    fun getData(): Map<String, Any?>? = fields

    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = fields?.get(field) as String?
}
