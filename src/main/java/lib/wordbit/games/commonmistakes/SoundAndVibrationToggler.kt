/*
 * Stores the inverse of the caller's expanded flag under FEATURE_EXPANDED with a synchronous
 * commit, without rereading the stored value.
 */
package lib.wordbit.games.commonmistakes

import androidx.core.content.edit

import lib.page.core.SharedPreferenceManager

internal suspend fun toggleSoundAndVibration(
    currentlyExpanded: Boolean,
) {
    val sharedPreferences = SharedPreferenceManager.getPrefs()
    sharedPreferences.edit(commit = true) {
        putBoolean(
            "FEATURE_EXPANDED",
            !currentlyExpanded,
        )
    }
}
