/*
 * Emits background image URIs to a collector: null for an empty list, or the only URI when there
 * is one. Otherwise it cycles through the list every 25 seconds. The next index is saved in shared
 * preferences, so a later run resumes the rotation.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import lib.page.core.SharedPreferenceManager

internal suspend fun FlowCollector<String?>.emitBackgroundImages(
    backgroundImageUris: ArrayList<String>,
    scope: CoroutineScope
) {
    if (backgroundImageUris.isEmpty()) {
        emit(null)
        return
    } else if (backgroundImageUris.size == 1) {
        emit(backgroundImageUris.getOrNull(0))
        return
    }

    val sp = SharedPreferenceManager.getPrefs()
    val key = "COMMON_MISTAKE_BACKGROUND_IMAGE_INDEX"
    var index = sp.getInt(key, -1)
    // A missing or out-of-range saved index restarts at 0, e.g. a saved 5 with 3 URIs.
    index = if (index == -1 || index >= backgroundImageUris.size) 0 else index
    if (!scope.isActive) return
    emit(backgroundImageUris.getOrNull(index))
    while (true) {
        // Wraps around: with 3 URIs, index 2 becomes 0.
        index = (index + 1) % backgroundImageUris.size
        val editor = sp.edit()
        editor.putInt(key, index)
        editor.commit()
        delay(25000L)
        if (!scope.isActive) return
        emit(backgroundImageUris.getOrNull(index))
    }
}
