// Stand-in for the Kotlin entry point `Firebase.crashlytics` of Firebase Crashlytics, which the served
// firebase-crashlytics version does not carry. It returns the served FirebaseCrashlytics.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
