/*
 * Rewards a correctly found word with vibration, a combo and fever-stack increase, a sound and a
 * star animation, then checks for fever.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.update

internal suspend fun AlphaCrossActivity.onCorrectLine(word:String){
    triggerVibration()

    // COMBO COUNT
    combo.update { it + 1 }
    feverStack += 1
    // combo is read after its update, so maxCombo gets the new count.
    if (combo.value > maxCombo) {
        maxCombo = combo.value
    }

    // Correct 的音效
    val correctSoundId =
        if (isFever) SoundPoolManager.Sound.Correct_f else SoundPoolManager.Sound.Correct
    soundPoolManager.play(correctSoundId)

    // 星の軌跡
    startShootingStarAnimation(word, hBlock, vBlock)
    checkFever()
}
