/*
 * Private helper that saves user data through UserDataManager.
 */
package lib.wordbit.games.commonmistakes

import lib.wordbit.games.saves.UserDataManager

private fun pauseSaveUserData() {
    UserDataManager.save()
}
