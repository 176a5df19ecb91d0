package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Adds a word to the checked-words set under the mutex and updates the watch counter.
 */
internal class CheckedWordAdder(
    private val activity: AlphaCrossInfinityActivity,
    private val word: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // Only the set change is guarded by the lock. The counter text is set after the lock is
        // released.
        activity.checkedWordsMutex.withLock {
            activity.checkedWords.add(word)
        }
        activity.binding.watchField.text = "${activity.correctCount}/${activity.maxCount}"
    }
}
