package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import lib.page.core.SharedPreferenceManager

suspend fun emitBackgroundImageUris(
    list: ArrayList<String>,
    scope: CoroutineScope,
    collector: FlowCollector<String?>
) {
    // An empty list emits null once, and a single image emits once with no rotation.
    if (list.isEmpty()) {
        collector.emit(null)
    } else if (list.size == 1) {
        collector.emit(list.getOrNull(0))
    } else {
        // Rotate through the images, remembering the position across launches
        val preferences = SharedPreferenceManager.getPreferences()
        // -1 marks that no position was stored, and a stored index past the end of a shorter
        // list is no position in it, so rotation starts at 0.
        var intPref = preferences.getInt("backgroundImageIndex", -1)
        var index = if (intPref != -1 && intPref < list.size) intPref else 0
        if (!scope.isActive) {
            return
        }
        collector.emit(list.getOrNull(index))
        while (true) {
            // Saved before waiting, so a restart resumes on the following image; with 3 images,
            // index 2 wraps to 0.
            index = (index + 1) % list.size
            val editor = preferences.edit()
            editor.putInt("backgroundImageIndex", index)
            editor.commit()
            // Each image stays for 25 seconds.
            delay(25000L)
            if (!scope.isActive) {
                return
            }
            collector.emit(list.getOrNull(index))
        }
    }
}
