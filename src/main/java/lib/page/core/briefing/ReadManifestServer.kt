/*
 * Fetches one manifest document from the server only and turns any thrown error into null.
 */
package lib.page.core.briefing

import kotlinx.coroutines.tasks.await

internal suspend fun readManifestServer(
    docRef: com.google.firebase.firestore.DocumentReference
): com.google.firebase.firestore.DocumentSnapshot? = try {
    docRef.get(com.google.firebase.firestore.Source.SERVER).await()
} catch (_: Throwable) {
    null
}
