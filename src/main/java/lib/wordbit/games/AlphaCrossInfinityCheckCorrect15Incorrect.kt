/*
 * Handles a wrong answer: reports false to the callback, plays the incorrect sound and logs an
 * event.
 */
package lib.wordbit.games

import lib.page.core.util.EventLogger

private fun AlphaCrossInfinityActivity.checkCorrect15Incorrect(onResult: (Boolean) -> Unit) {
    onResult(false)
    soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
    EventLogger.sendEventLog("word_search_infinite_line_wrong")
}
