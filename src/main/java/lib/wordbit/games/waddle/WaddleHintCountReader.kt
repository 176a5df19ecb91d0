package lib.wordbit.games.waddle

import android.content.SharedPreferences

/**
 * bulb, eraser 힌트 카운트를 읽어 Pair로 반환
 */
fun readHintCounts(pref: SharedPreferences): Pair<Int, Int> {
    // Missing keys read as 0; the pair is bulb first, eraser second.
    val bulbCount = pref.getInt("WADDLE_BULB_HINT_COUNT", 0)
    val eraserCount = pref.getInt("WADDLE_ERASER_HINT_COUNT", 0)
    return bulbCount to eraserCount
}
