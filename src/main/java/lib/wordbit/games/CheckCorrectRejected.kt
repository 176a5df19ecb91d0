/*
 * Handles a rejected line by hiding the combo and add-action views, then playing the Incorrect
 * sound and logging an event.
 */
package lib.wordbit.games

import androidx.core.view.isInvisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger

internal suspend fun AlphaCrossActivity.checkCorrectRejected(updateAction:(Boolean)->Unit){
    binding.comboTopField.isInvisible = true
    binding.addAction.isInvisible = true
    withContext(Dispatchers.IO) {
        // updateAction(false) runs on an IO thread, so it must not touch views.
        updateAction(false)
        soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
        EventLogger.sendEventLog("word_search_line_wrong")
    }
}
