/*
 * Function object, passed to awaitClose, that detaches a change listener from its preferences when
 * invoked, so no further callbacks arrive.
 */
package lib.wordbit.games

import android.content.SharedPreferences

internal class UnregisterPreferenceListener(
        private val preferences: SharedPreferences,
        private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {
    override fun invoke() {
        unregisterListener()
    }

    private fun unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
