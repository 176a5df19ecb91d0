/*
 * Flags the activity to skip saving, clears the stored user data, then finishes the activity on
 * the main dispatcher.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lib.wordbit.games.saves.UserDataManager

suspend fun clearSaveDataAndFinish(activity: CommonMistakesActivity) {
    activity.shouldSkipSaveData = true
    UserDataManager.clearUserData()
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
