/*
 * Handles the next-button click on the level-clear screen by logging the event and playing a click
 * sound. When the cleared level carries a category, it selects that category, resets the stage to
 * 0, switches to normal play and rebuilds the GUI.
 */
package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger
import lib.wordbit.games.saves.UserDataManager

suspend fun initGui16Click(activity: AlphaCrossReviewInfinityActivity) {
    EventLogger.sendEventLog("game_infinite_level_clear_next")
    activity.soundPoolManager.play(SoundPoolManager.Sound.Click)
    val state = activity.screenState
    if (state is AlphaCrossReviewInfinityActivity.ScreenState.LevelClear) {
        val category = state.category
        if (category != null) {
            UserDataManager.setCategory(category.id)
            activity.stage.value = 0
            activity.screenState = AlphaCrossReviewInfinityActivity.ScreenState.PlayGame.Normal
            // initGui16 is called on the main dispatcher, after the stage and screen state above
            // are already updated.
            withContext(Dispatchers.Main) {
                activity.initGui16()
            }
        }
    }
}
