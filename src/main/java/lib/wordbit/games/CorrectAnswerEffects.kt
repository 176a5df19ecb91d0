package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Handles correct answer effects: vibration, combo increment, fever stack,
 * max combo tracking, sound, shooting star animation, and fever check.
 */
internal class CorrectAnswerEffects(
    private val activity: AlphaCrossInfinityActivity,
    private val word: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // 振動フィードバック
        activity.triggerVibration()
        // Combo goes up before the max check so the new value counts. For example, combo 4 becomes
        // 5 and beats a max of 4.
        activity.combo.update { it + 1 }
        activity.feverStack++
        if (activity.combo.value > activity.maxCombo) {
            activity.maxCombo = activity.combo.value
        }
        activity.soundPoolManager.play(
            if (activity.isFever) SoundPoolManager.Sound.Correct_f
            else SoundPoolManager.Sound.Correct
        )
        activity.startShootingStarAnimation(word, activity.hBlock, activity.vBlock)
        // The fever check runs only when fever is enabled, and after feverStack has been
        // incremented.
        if (activity.config.isFeverEnabled()) {
            activity.checkFever()
        }
    }
}
