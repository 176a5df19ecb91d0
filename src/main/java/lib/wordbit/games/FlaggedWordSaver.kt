/*
 * Stores flagged words as a JSON array under "FLAGGED_WORDS" in shared preferences. Each emitted
 * word is merged into the stored array, which is read, extended and rewritten in full.
 */
package lib.wordbit.games

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.SharedPreferenceManager

object FlaggedWordSaver : FlowCollector<FlaggedWord> {
  override suspend fun emit(value: FlaggedWord) {
    // An itemId of -1 is skipped and never stored.
    if (value.itemId == -1) {
      return
    }
    val prefs = SharedPreferenceManager.prefs
    val stringData = prefs.getString("FLAGGED_WORDS", null)
    val gson = Gson()
    // A missing key gives a null string, so fromJson yields null and the list starts empty.
    val array = gson.fromJson<List<FlaggedWord>>(stringData, object : TypeToken<List<FlaggedWord>?>() {
    }.getType()) ?: emptyList()
    // The set drops an entry equal to one already stored, by FlaggedWord equality.
    val mutable = array.toMutableSet()
    mutable.add(value)
    val json = gson.toJson(mutable)
    // commit = true writes synchronously, before emit returns.
    prefs.edit(commit = true) {
      putString("FLAGGED_WORDS", json)
    }
  }
}
