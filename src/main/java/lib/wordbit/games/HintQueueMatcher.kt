/*
 * Suspend block that removes entries matching a correctly answered word, ignoring case, from the
 * hammer hint queue and then from the thunder hint queue.
 */
package lib.wordbit.games

import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Removes a correct word from the hammer and thunder hint queues.
 * Returns the thunder queue's removal result, or null if that queue is empty.
 */
internal class HintQueueMatcher(
    private val activity: AlphaCrossInfinityActivity,
    private val word: String
) : suspend (CoroutineScope) -> Boolean? {

    /**
     * Matching lowercases both sides with Locale.ROOT, so "Apple" matches "apple" under any device
     * locale.
     */
    private fun matchesHammerMean(word: String, it: WordMean): Boolean {
        val lowercaseWord = word.lowercase(Locale.ROOT)
        val lowercase = it.word.lowercase(Locale.ROOT)
        return lowercaseWord == lowercase
    }

    private fun matchesThunderMean(word: String, it: WordMean): Boolean {
        val lowercaseWord = word.lowercase(Locale.ROOT)
        val lowercase = it.word.lowercase(Locale.ROOT)
        return lowercaseWord == lowercase
    }

    /**
     * Gives true if the thunder queue lost at least one entry, false if nothing matched, and null
     * if that queue was empty; the hammer queue's outcome is dropped.
     */
    override suspend operator fun invoke(p1: CoroutineScope): Boolean? {
        activity.binding.quizPageField.hammerHintQueue.takeIf {
            it.isNotEmpty()
        }?.let { hammerMeanList ->
            hammerMeanList.removeAll { matchesHammerMean(word, it) }
        }
        return activity.binding.quizPageField.thunderHintQueue.takeIf {
            it.isNotEmpty()
        }?.let { thunderWordList ->
            thunderWordList.removeAll { matchesThunderMean(word, it) }
        }
    }
}
