/*
 * Calls ensureConfigInitialized first, then scores the word using the current stage and combo
 * values plus the given size.
 */
package lib.wordbit.games

internal suspend fun AlphaCrossActivity.updateShootingStarScore(
    word: String,
    width: Int,
    height: Int
) {
    ensureConfigInitialized()

    calcScore(
        word,
        stage.value,
        combo.value,
        width,
        height
    )
}
