/*
 * Reads the stored hint count, or 0 if none is saved.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences

class HintCountReader {
    suspend operator fun invoke(preferences: SharedPreferences): Int {
        return preferences.getInt("COMMON_MISTAKE_HINT_COUNT", 0)
    }

}
