package lib.wordbit.games

import java.util.Locale

internal suspend fun AlphaCrossActivity.hintMatches(word:String):Boolean?{
    binding.quizPageField.hammerHintQueue.takeIf { !it.isEmpty() }?.any { mn ->
        isHammerHintMatch(word, mn)
    }
    // Null when the thunder queue is empty, else whether any entry matches.
    return binding.quizPageField.thunderHintQueue.takeIf { !it.isEmpty() }?.any { mn ->
        isThunderHintMatch(word, mn)
    }
}

fun isHammerHintMatch(
    word: String,
    mn: WordMean
): Boolean {
    // Locale.ROOT keeps case folding independent of the device locale.
    return word.lowercase(Locale.ROOT) == mn.word.lowercase(Locale.ROOT)
}
fun isThunderHintMatch(
    word: String,
    mn: WordMean
): Boolean {
    return word.lowercase(Locale.ROOT) == mn.word.lowercase(Locale.ROOT)
}
