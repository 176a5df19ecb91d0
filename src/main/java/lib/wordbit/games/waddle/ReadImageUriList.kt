/*
 * Parses the stored JSON array of background image URIs with Gson and returns an empty list when
 * nothing is stored.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun readImageUriList(preferences: SharedPreferences): ArrayList<String> {
    val json = preferences.getString("WADDLE_BACKGROUND_IMAGE_URIS", null)
    val type = object : TypeToken<ArrayList<String>>() {}.type

    return Gson().fromJson<ArrayList<String>>(json, type) ?: arrayListOf()
}
