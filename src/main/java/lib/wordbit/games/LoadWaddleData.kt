package lib.wordbit.games

import lib.wordbit.games.saves.UserDataManager

/**
 * Reads the persisted Waddle save of the current user.
 */
internal suspend fun loadWaddleData(): UserDataManager.UserWaddleData? =
    UserDataManager.readWaddleData("WADDLE_" + UserDataManager.userKey() + "_5.bin")
