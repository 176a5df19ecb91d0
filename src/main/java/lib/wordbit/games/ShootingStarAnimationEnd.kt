/*
 * Once config is initialized, scores the word using current stage, combo and start coordinates.
 */
package lib.wordbit.games

suspend fun AlphaCrossInfinityActivity.onShootingStarAnimationEnd(
    word: String,
    startX: Int,
    startY: Int
) {
    ensureConfigInitialized()
    val stage = stage.value.toInt()
    val combo = combo.value.toInt()
    calcScore(word, stage, combo, startX, startY)
}
