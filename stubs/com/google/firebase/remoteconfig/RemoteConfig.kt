// Stand-in for the Kotlin entry point of Firebase Remote Config (com.google.firebase:firebase-config),
// not served by the registry.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
