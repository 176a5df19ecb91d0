/*
 * When effects are disabled, tells the sound pool manager to stop all sounds; enabling them does
 * nothing here.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.CoroutineScope

suspend fun applyEffectSound(scope: CoroutineScope, activity: CommonMistakesActivity, enabled: Boolean) {
    runCatching {
        if (!enabled) {
            activity.soundPoolManager.stopAllSounds()
        }
    }
}
