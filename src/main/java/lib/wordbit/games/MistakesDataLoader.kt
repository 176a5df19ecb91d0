/*
 * Loads the saved user mistakes data through UserDataManager.
 */
package lib.wordbit.games

import lib.wordbit.games.saves.UserDataManager

internal suspend fun loadUserMistakes() = UserDataManager.loadMistakesData()
