/*
 * Reads the "played before" and "visited before" flags from preferences, each defaulting to false,
 * and then copies them into the view model's state in a single update. For the listed language
 * codes, the common-mistake flag is first written as true, so those users always end up with
 * hasPlayedCommonMistake set.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.flow.update
import lib.wordbit.AppManager

internal fun ChooseGameViewModel.playedFlagsUpdater(
    prefs: SharedPreferences
) {
    val hasPlayedTimeAttackBefore = prefs.getBoolean(
        "HAS_PLAYED_TIME_ATTACK_BEFORE",
        false
    )

    val hasPlayedInfiniteBefore = prefs.getBoolean(
        "HAS_PLAYED_INFINITE_BEFORE",
        false
    )

    val visitedLeaderBoard = prefs.getBoolean(
        "HAS_VISITED_LEADER_BOARD_BEFORE",
        false
    )

    val hasPlayedWaddle = prefs.getBoolean(
        "HAS_PLAYED_WADDLE_BEFORE",
        false
    )

    // The common-mistake flag is forced on for these language codes
    if (AppManager.instance.constants.languageCode in listOf("enkr", "enfr", "entr", "entw", "enes")) {
        val editor = prefs.edit()
        editor.putBoolean("HAS_PLAYED_COMMON_MISTAKE_BEFORE", true)
        // commit writes synchronously before returning, so the read below sees the stored true.
        editor.commit()
    }

    val hasPlayedCommonMistake = prefs.getBoolean(
        "HAS_PLAYED_COMMON_MISTAKE_BEFORE",
        false
    )

    // All five flags go into one copy, so collectors never see them partly updated.
    mutableStateFlow.update {
        it.copy(
            hasPlayedTimeAttack = hasPlayedTimeAttackBefore,
            hasPlayedInfinite = hasPlayedInfiniteBefore,
            hasVisitedLeaderBoard = visitedLeaderBoard,
            hasPlayedWaddle = hasPlayedWaddle,
            hasPlayedCommonMistake = hasPlayedCommonMistake
        )
    }
}
