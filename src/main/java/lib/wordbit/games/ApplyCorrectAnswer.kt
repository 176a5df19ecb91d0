/*
 * Rewards a correct answer by vibrating, raising combo and fever stack, playing the fever or
 * normal sound, animating the word, then checking fever when enabled.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.update

suspend fun AlphaCrossReviewInfinityActivity.applyCorrectAnswer(matchedWord: String) {
    triggerVibration()
    combo.update { it + 1 }
    feverStack++
    if (combo.value > maxCombo) {
        maxCombo = combo.value
    }
    soundPoolManager.play(if (isFever) SoundPoolManager.Sound.Correct_f else SoundPoolManager.Sound.Correct)
    startShootingStarAnimation(matchedWord, hBlock, vBlock)
    if (config.isFeverEnabled()) checkFever()
}
