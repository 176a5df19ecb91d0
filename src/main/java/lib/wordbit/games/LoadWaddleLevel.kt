package lib.wordbit.games

import android.content.SharedPreferences
import lib.wordbit.AppManager

/**
 * Resolves the current Waddle level from preferences, falling back to the default level
 * when the stored one is restricted for "entr" packages.
 */
internal suspend fun loadWaddleLevel(p: SharedPreferences): Int {
    // Nullable so a restricted level can fall back below.
    var level: Int? = p.getInt(
        "WADDLE_CRR_LEVEL",
        AppManager.constants.defaultWaddleLevel
    )
    // Only packages whose string contains "entr" reject restricted levels.
    if (AppManager.constants.packageString.contains("entr")) {
        if (AppManager.constants.restrictedWaddleLevels.contains(level)) {
            level = null
        }
    }
    return level ?: AppManager.constants.defaultWaddleLevel
}
