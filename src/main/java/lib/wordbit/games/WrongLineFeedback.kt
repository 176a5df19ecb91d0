/*
 * Reports a wrong line by calling the callback with false, playing the incorrect sound and logging
 * an event.
 */
package lib.wordbit.games

import lib.page.core.util.EventLogger

class WrongLineFeedback(
    private val callback: (match: Boolean) -> Unit,
    private val activity: AlphaCrossReviewInfinityActivity,
) {
    suspend fun run() {
        callback(false)
        activity.soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
        EventLogger.sendEventLog("word_search_infinite_line_wrong")
    }
}
