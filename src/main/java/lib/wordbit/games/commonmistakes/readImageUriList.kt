/*
 * Loads the background image URI strings, which are stored in preferences as a JSON array.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun readImageUriList(preferences: SharedPreferences): ArrayList<String> {
    val string = preferences.getString("COMMON_MISTAKE_BACKGROUND_IMAGE_URIS", null)
    // A missing key yields null JSON, so Gson returns null and an empty list is returned instead.
    return Gson().fromJson<ArrayList<String>>(
        string,
        object : TypeToken<ArrayList<String>>() {}.type
    ) ?: ArrayList<String>()
}
