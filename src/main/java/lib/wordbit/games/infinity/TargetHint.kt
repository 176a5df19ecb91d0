/*
 * Takes the next queued hint word of the requested kind, writes its lowercase form into
 * targetWord, and returns the grid positions stored for that word, or null when the queue is
 * empty.
 */
package lib.wordbit.games.infinity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import lib.wordbit.games.CustomGridView

suspend fun CoroutineScope.targetHint(hintType: CustomGridView.Hint, view: InfinityCustomGridView, targetWord:  Ref.ObjectRef<String>): List<Pair<Int, Int>>? {
    // 힌트 사용
    return if (hintType == CustomGridView.Hint.Hammer) {
        val currHammerHint = view.hammerHintQueue.poll()
        if (currHammerHint != null) {
            // The map lookup uses the word's original case; only targetWord is lowercased.
            targetWord.element = currHammerHint.word.lowercase()
            InfinityCustomGridView.getCharDataMap(view)[currHammerHint.word]
        } else {
            null
        }
    }else {
        val currThunderHint = view.thunderHintQueue.poll()
        if (currThunderHint != null) {
            targetWord.element = currThunderHint.word.lowercase()
            // A word used as a thunder hint is also dropped from the hammer queue so it cannot be
            // offered again as a hammer hint.
            view.hammerHintQueue.remove(currThunderHint)
            InfinityCustomGridView.getCharDataMap(view)[currThunderHint.word]
        } else {
            null
        }
    }
}
