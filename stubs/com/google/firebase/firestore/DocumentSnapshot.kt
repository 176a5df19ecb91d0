// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore.kt).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    fun getData(): Map<String, Any?>? = fields

    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = fields?.get(field) as String?

    fun getLong(field: String): Long? = (fields?.get(field) as Number?)?.toLong()

    fun getTimestamp(field: String): com.google.firebase.Timestamp? = when (val v = fields?.get(field)) {
        is com.google.firebase.Timestamp -> v
        is java.util.Date -> com.google.firebase.Timestamp(v)
        else -> null
    }
}
