/*
 * Rotates through background image URIs, emitting one every 25 seconds and saving the index of the
 * next one, so a later run resumes where this one stopped.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import lib.page.core.SharedPreferenceManager

internal suspend fun FlowCollector<String?>.emitBackgroundImages(
    list: ArrayList<String>,
    scope: CoroutineScope,
) {
    // An empty list emits one null, and a single-item list emits that item once without rotating.
    if (list.isEmpty()) {
        emit(null)
        return
    }

    if (list.size == 1) {
        emit(list.getOrNull(0))
        return
    }

    val preferences = SharedPreferenceManager.prefs
    val lastIndex = preferences.getInt("WADDLE_BACKGROUND_IMAGE_INDEX", -1)
    // A missing or out-of-range stored index, e.g. 5 for three images, restarts at 0.
    var index = if (lastIndex == -1 || lastIndex >= list.size) 0 else lastIndex

    if (!scope.isActive) return
    emit(list.getOrNull(index))
    while (true) {
        index = (index + 1) % list.size

        with(preferences.edit()) {
            putInt("WADDLE_BACKGROUND_IMAGE_INDEX", index)
            commit()
        }

        val delayTime = 25_000L
        delay(delayTime)

        if (!scope.isActive) return

        emit(list.getOrNull(index))
    }
}
