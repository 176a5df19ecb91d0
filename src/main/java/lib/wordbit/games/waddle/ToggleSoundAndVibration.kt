/*
 * Stores the inverse of the caller-supplied expanded flag under FEATURE_EXPANDED, committed
 * synchronously.
 */
package lib.wordbit.games.waddle

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

internal suspend fun toggleSoundAndVibration(expanded: Boolean) {
    val prefs = SharedPreferenceManager.getPrefs()
    prefs.edit(commit = true) { putBoolean("FEATURE_EXPANDED", !expanded) }
}
