/*
 * Checks a word against queued hint meanings, comparing case-insensitively.
 */
package lib.wordbit.games

import java.util.Locale

internal suspend fun AlphaCrossActivity.hintMatches(word:String):Boolean?{
    binding.quizPageField.hammerHintQueue.takeIf { !it.isEmpty() }?.any { mean ->
        isHammerHintMatch(word, mean)
    }
    // Returns null rather than false when the thunder queue is empty, so a caller can tell "no
    // hint" apart from "no match".
    return binding.quizPageField.thunderHintQueue.takeIf { !it.isEmpty() }?.any { mean ->
        isThunderHintMatch(word, mean)
    }
}

fun isHammerHintMatch(
    word: String,
    mean: WordMean
): Boolean {
    // Locale.ROOT keeps the case folding independent of the device language.
    return word.lowercase(Locale.ROOT) == mean.word.lowercase(Locale.ROOT)
}
fun isThunderHintMatch(
    word: String,
    mean: WordMean
): Boolean {
    return word.lowercase(Locale.ROOT) == mean.word.lowercase(Locale.ROOT)
}
