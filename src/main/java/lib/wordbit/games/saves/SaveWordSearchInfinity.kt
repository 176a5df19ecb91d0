/*
 * Saves WordSearchData by recording its metadata through saveMeta, converting the whole object to
 * a Gson JSON string, compressing that string and storing the result in shared preferences under
 * the WORD_SEARCH_INFINITY key.
 */
package lib.wordbit.games.saves

import com.google.gson.Gson

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

internal suspend fun UserDataManager.saveWordSearchInfinity(
    data: UserDataManager.WordSearchData
) {
    // save meta
    saveMeta("WORD_SEARCH_INFINITY", data.saveId, data.playTime, data.score, data.letters.size)

    // convert data
    val json = Gson().toJson(data)

    // log
    CLog.d("DEV_SAVE", "SAVE :: \n${json.length} :: ${json}")

    // compress data
    val compress = compress(json)

    // log
    CLog.d("DEV_SAVE", "SAVE COMP :: \n${compress.length} :: ${compress}")

    // The metadata is written before the payload, so it is already stored if serialization or
    // compression throws.
    SharedPreferenceManager.putString2("WORD_SEARCH_INFINITY", compress)
}
