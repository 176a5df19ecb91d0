/*
 * Stores the inverse of the given expanded flag under FEATURE_EXPANDED, which
 * PreferenceStateCollector reads as isFeatureExpanded.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import lib.page.core.SharedPreferenceManager

private class SoundAndVibrationToggle(private val expanded: Boolean) {
    operator fun invoke() {
        val prefs: SharedPreferences = SharedPreferenceManager.getPrefs()
        val editor = prefs.edit()
        // The stored value is the negation, e.g. expanded true writes false.
        editor.putBoolean("FEATURE_EXPANDED", !expanded)
        editor.commit()
    }
}
