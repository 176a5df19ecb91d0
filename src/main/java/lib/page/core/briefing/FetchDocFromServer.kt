/*
 * Wraps a forced server read of one document into a nullable result.
 */
package lib.page.core.briefing

import kotlinx.coroutines.tasks.await

/** 문서를 서버에서 직접 읽는다. 실패하면 null. */
internal suspend fun fetchDocFromServer(
    docRef: com.google.firebase.firestore.DocumentReference
): com.google.firebase.firestore.DocumentSnapshot? = try {
    // Source.SERVER skips the local cache, so offline reads fail.
    docRef.get(com.google.firebase.firestore.Source.SERVER).await()
} catch (_: Throwable) {
    null
}
