/*
 * Decodes the JSON stored under the pair's key into an address list.
 */
package lib.wordbit.games

import android.content.SharedPreferences

import com.google.gson.Gson

import java.util.ArrayList

private class StoredUrlsReader : (Pair<SharedPreferences, String?>) -> ArrayList<String> {
    override fun invoke(pair: Pair<SharedPreferences, String?>): ArrayList<String> {
        val string = pair.first.getString(pair.second, null)
        // An absent key means null JSON, so an empty list is returned.
        return Gson().fromJson(string, PreferenceUrlsTypeToken().type) ?: arrayListOf()
    }
}
