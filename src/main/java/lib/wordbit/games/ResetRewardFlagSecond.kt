/*
 * Clears the stored flag recording that the new-season reward was received.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

suspend fun resetRewardFlagSecond() {
    SharedPreferenceManager.putBoolean("TIME_ATTACK_HAS_RECEIVED_NEW_SEASON_REWARD", false)
}
