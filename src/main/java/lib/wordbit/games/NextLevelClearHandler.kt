/*
 * Advances from the level-clear screen. After logging and a click sound, it shows a forced native
 * ad, and the ad's callback saves the category, resets the stage to 0 and starts the next puzzle
 * on the main thread.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.games.saves.UserDataManager

internal class NextLevelClearHandler {
    fun handle(scope: CoroutineScope, activity: AlphaCrossInfinityActivity) {
        EventLogger.sendEventLog("game_infinite_level_clear_next")
        activity.soundPoolManager.play(SoundPoolManager.Sound.Click)
        
        // Without a level-clear state or a category, only the log and the sound happen.
        val state = activity.screenState as? AlphaCrossInfinityActivity.ScreenState.LevelClear
            ?: return

        val category = state.category ?: return

        val onAdClosed = {
            scope.launch(Dispatchers.Main) {
                NextLevelStarter(activity).start()
            }
        }

        activity.showNativeAd("game_choose_move", isForce = true) {
            UserDataManager.saveCategoryId(category.id)
            activity.stage.value = 0
            activity.screenState = AlphaCrossInfinityActivity.ScreenState.PlayGame.Normal
            onAdClosed()
        }
    }
}
