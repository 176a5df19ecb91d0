/*
 * Stores the chosen difficulty's enum name under CROSS_DIFF, which PreferenceStateCollector reads
 * back with valueOf.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

internal class DifficultyPreferenceSaver(private val difficulty: AlphaCrossActivity.Difficulty) {
    operator fun invoke() {
        SharedPreferenceManager.putString2("CROSS_DIFF", difficulty.name)
    }
}
