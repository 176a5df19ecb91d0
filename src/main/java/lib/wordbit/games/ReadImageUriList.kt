/*
 * Reads the background image URI list saved as JSON in shared preferences.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun readImageUriList(sharedPreferences: SharedPreferences): ArrayList<String> {
    val json = sharedPreferences.getString("backgroundImageUris", null)
    val gson = Gson()
    // TypeToken keeps the ArrayList<String> element type for Gson at runtime.
    val type = object : TypeToken<ArrayList<String>>() {}.type
    // JSON이 존재하면 리스트로 복원하고, 없으면 빈 리스트 반환
    return gson.fromJson<ArrayList<String>>(json, type) ?: ArrayList()
}
