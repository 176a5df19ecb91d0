/*
 * Opens ChooseGameActivity from any Context. By default it first stores fixed counter values in
 * shared preferences, under keys owned by DeliveryOthersActivity.
 */
@file:JvmName("ChooseGameActivityKt")

package lib.wordbit.games

import android.content.Context
import android.content.Intent

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

fun Context.launchChooseGame(setNotShow: Boolean = true) {
    // Passing false skips the writes and only starts the activity, so the stored counts stay
    // unchanged.
    if (setNotShow) {
        SharedPreferenceManager.putInt(
            DeliveryOthersActivity.Companion.createCountForCommonMistakesKey, 10
        )

        SharedPreferenceManager.putInt(
            DeliveryOthersActivity.Companion.createCountForWaddleKey, 10
        )

        SharedPreferenceManager.putInt(
            DeliveryOthersActivity.Companion.showGameTooltipCountKey, 5
        )
    }

    startActivity(
        Intent(
            this@launchChooseGame, ChooseGameActivity::class.java
        )
    )
}
