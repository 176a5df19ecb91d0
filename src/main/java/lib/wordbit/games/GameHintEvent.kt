package lib.wordbit.games

/**
 * Posted on EventBus when a hint is used, granted by a reward, or the reward is cancelled.
 * sourceActivity names the screen that asked for the hint; isRewarded is true when it comes from
 * the reward flow.
 */
data class GameHintEvent(
    val type: Type,
    val sourceActivity: String = "",
    val isRewarded: Boolean = false
) {
    enum class Type {
        POINT_HINT,
        LINE_HINT,
        CANCEL
    }
}
