/*
 * Stores the feature panel's expanded flag as the inverse of the current value passed in,
 * committing synchronously.
 */
package lib.wordbit.games.infinity

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

private fun toggleSoundAndVibration(
    featureExpanded: Boolean
) {
    val pref = SharedPreferenceManager.getPrefs()
    pref.edit(commit = true) {
        putBoolean("FEATURE_EXPANDED", !featureExpanded)
    }
}
