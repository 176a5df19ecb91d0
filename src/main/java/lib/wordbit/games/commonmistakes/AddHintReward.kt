/*
 * Raises the saved common-mistake hint count by three, reading a missing count as zero.
 */
package lib.wordbit.games.commonmistakes

import lib.page.core.SharedPreferenceManager

private fun addHintReward() {
    SharedPreferenceManager.putInt(
        "COMMON_MISTAKE_HINT_COUNT",
        SharedPreferenceManager.getInt("COMMON_MISTAKE_HINT_COUNT", 0) + 3
    )
}
