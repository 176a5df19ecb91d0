/*
 * Scores a shooting-star word using the current stage and combo, only after config initialization
 * is ensured.
 */
package lib.wordbit.games

internal suspend fun AlphaCrossReviewInfinityActivity.scoreShootingStar(text: String, posX: Int, posY: Int) {
    ensureConfigInitialized()
    val stage = stage.value
    val combo = combo.value
    calcScore(text, stage, combo, posX, posY)
}
