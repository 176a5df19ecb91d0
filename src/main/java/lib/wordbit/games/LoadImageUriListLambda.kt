/*
 * Reads the stored background image URI list from JSON in preferences.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import com.google.gson.Gson

suspend fun loadImageUriList(preferences: SharedPreferences): ArrayList<String> {
    val string = preferences.getString("backgroundImageUris", null)
    // When the preference is absent, the string is null and Gson returns null, so an empty list is
    // returned.
    return Gson().fromJson<ArrayList<String>>(string, LoadImageTypeToken().type) ?: ArrayList()
}
