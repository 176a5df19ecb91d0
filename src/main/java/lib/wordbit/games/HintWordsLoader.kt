/*
 * Builds one HintWord per fullWordList entry from its first value as item id, its third value as
 * the word and the looked-up item, then publishes the list.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.wordbit.data.WordBitItemManager

class HintWordsLoader(
    private val activity: AlphaCrossReviewInfinityActivity,
    private val flow: MutableStateFlow<HintWordsViewModel.State>
) {
    suspend fun run() {
        val hintWords = activity.fullWordList.values.map { word ->
            val item = WordBitItemManager.getItem(word.first)
            HintWord(itemId = word.first, word = word.third, item3 = item)
        }
        // Stamping changeRequestedAt in the same update makes the collector restart and resubmit
        // this list.
        flow.update {
            it.copy(hintWords = hintWords, changeRequestedAt = System.currentTimeMillis())
        }
    }
}
