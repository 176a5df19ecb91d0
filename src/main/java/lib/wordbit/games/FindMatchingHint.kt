/*
 * Removes hint entries whose word matches a given hint from two queues on the quiz field, and
 * reports only the thunder queue's outcome to the caller.
 */
package lib.wordbit.games

/**
 * Case-insensitive exact match of the hint against the word.
 */
private fun matchesHammerMean(
    hint: String,
    mean: WordMean
) = mean.word.equals(hint, ignoreCase = true)

/**
 * Same case-insensitive equality as the hammer check, applied to the thunder queue entries.
 */
private fun matchesThunderMean(
    hint: String,
    mean: WordMean
) = mean.word.equals(hint, ignoreCase = true)

/**
 * Returns true if any thunder entry was removed, false if none matched, and null when the thunder
 * queue was empty, whatever happened to the hammer queue.
 */
internal suspend fun AlphaCrossReviewInfinityActivity.findMatchingHint(hint: String): Boolean? {
    val hammerHintQueue = binding.quizPageField.hammerHintQueue
    if (hammerHintQueue.isNotEmpty()) {
        // The removal result is ignored, so hammer matches never change the return value.
        hammerHintQueue.removeAll { matchesHammerMean(hint, it) }
    }

    val thunderHintQueue = binding.quizPageField.thunderHintQueue
    if (thunderHintQueue.isNotEmpty()) {
        return thunderHintQueue.removeAll { matchesThunderMean(hint, it) }
    }

    return null
}
