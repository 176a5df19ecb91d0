/*
 * Loops until every flag in the shared array is true or the scope is cancelled, switching to the
 * main dispatcher each pass; an empty array ends at once.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 全てのアニメーションが完了するまでループ処理を続ける
 */
internal suspend fun CoroutineScope.waitForPointHintSounds(finishedFlags: Array<Boolean>) {
    while (isActive) {
        val flags = withContext(Dispatchers.Main) { finishedFlags }
        if (flags.all { it }) {
            break
        }
    }
}
