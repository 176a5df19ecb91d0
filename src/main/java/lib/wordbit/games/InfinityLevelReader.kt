/*
 * Reads the stored infinity-mode level from preferences and falls back to the constants' default
 * level. When the package string contains "entr", a stored level listed in excludedInfinityLevels
 * is also replaced by the default.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import lib.wordbit.AppManager

private suspend fun readInfinityLevel(
    prefs: SharedPreferences
): Int {
    val real =
        AppManager.instance
    // A missing key already yields defaultInfinityLevel.
    val currentInfiniteLevel = prefs.getInt(
        "WORD_SEARCH_INFINITY_CRR_LEVEL",
        real.constants.defaultInfinityLevel
    )

    // For "entr" packages an excluded stored level falls back to the default
    val levelInPreferences =
        if (real.constants.packageString.contains("entr") &&
            currentInfiniteLevel in real.constants.excludedInfinityLevels
        ) {
            null
        } else {
            currentInfiniteLevel
        }

    // Only the excluded-level branch produces null here.
    return levelInPreferences
        ?: real.constants.defaultInfinityLevel
}
