/*
 * Deletes one address from the image list kept in shared preferences and writes the shortened list
 * back as JSON. The preference key is chosen from the view model's current type.
 */
package lib.wordbit.games

import androidx.core.content.edit

import com.google.gson.Gson

import java.util.ArrayList

import lib.page.core.SharedPreferenceManager

internal class ImageUrlRemover(
        private val model: EditBackgroundViewModel,
        private val url: String
) {
    fun remove() {
        // Each Type has its own key, so a removal touches only the list for the current type.
        val key = when (model._state.value.type) {
            EditBackgroundViewModel.Type.Infinite -> {
                "backgroundImageUris"
            }
            EditBackgroundViewModel.Type.Waddle -> {
                "WADDLE_BACKGROUND_IMAGE_URIS"
            }
            EditBackgroundViewModel.Type.CommonMistakes -> {
                "COMMON_MISTAKE_BACKGROUND_IMAGE_URIS"
            }
        }
        val preferences = SharedPreferenceManager.getPrefs()
        val string = preferences.getString(key, null)
        // A missing key yields null JSON, which Gson decodes to null, so the removal then runs on
        // an empty list.
        val imageUrls = Gson().fromJson<ArrayList<String>>(string, AdapterUrlsTypeToken().type) ?: arrayListOf()
        // Drops only the first matching entry and leaves the list unchanged if the address is
        // absent.
        imageUrls.remove(url)
        val imageUrlsText = Gson().toJson(imageUrls)
        // commit = true writes synchronously, and the change reaches listeners such as
        // PreferenceKeyListener.
        preferences.edit(commit = true) {
            putString(key, imageUrlsText)
        }
    }
}
