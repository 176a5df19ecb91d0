/*
 * Follows the same steps as clearSaveDataAndFinish: it flags the activity to skip saving, clears
 * user data, and finishes the activity on the main dispatcher.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lib.wordbit.games.saves.UserDataManager

suspend fun clearSaveDataAndFinishAlt(activity: CommonMistakesActivity) {
    activity.shouldSkipSaveData = true
    UserDataManager.clearUserData()
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
