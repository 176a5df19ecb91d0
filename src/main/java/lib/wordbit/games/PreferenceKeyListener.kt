/*
 * Forwards preference changes into a flow producer, passing on only keys found in its list.
 */
package lib.wordbit.games

import android.content.SharedPreferences

import kotlinx.coroutines.channels.ProducerScope

internal class PreferenceKeyListener(
        private val list: List<String>,
        private val scope: ProducerScope<Pair<SharedPreferences, String?>>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // A null key never matches, since the list holds only non-null strings.
        if (list.contains(key)) {
            scope.trySend(preferences to key)
        }
    }
}
