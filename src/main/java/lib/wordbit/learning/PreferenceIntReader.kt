/*
 * Reads the int stored under the given key, or 0 when the key is absent.
 */
package lib.wordbit.learning

import android.content.SharedPreferences

class PreferenceIntReader(
    private val preferenceKey: String,
) {
    suspend operator fun invoke(sharedPreferences: SharedPreferences) =
        sharedPreferences.getInt(preferenceKey, 0)
}
