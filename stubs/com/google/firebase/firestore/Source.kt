// Stand-in for Cloud Firestore's Source (see FirebaseFirestore.kt); every source reads the same store.
package com.google.firebase.firestore

enum class Source { DEFAULT, SERVER, CACHE }
