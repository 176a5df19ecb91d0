/*
 * Turns each word-flag broadcast into a FlaggedWord and pushes it into the producer channel. The
 * FlaggedWord carries the flag, the checked item id and the activity's current stage.
 */
package lib.wordbit.games

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

internal class CheckWordReceiver(
    private val scope: ProducerScope<FlaggedWord>,
    private val activity: AlphaCrossInfinityActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or null action returns early, and any other action sends nothing.
        when (intent?.action ?: return) {
            "lib.wordbit.games.action.CHECK_WORD_AS_UNKNOWN" -> {
                // trySend does not suspend inside onReceive, and a missing CHECKED_ITEM_ID extra
                // arrives as -1.
                scope.trySend(FlaggedWord(
                    AlphaCrossInfinityActivity.WordFlag.Unknown,
                    intent.getIntExtra("CHECKED_ITEM_ID", -1),
                    activity.stage.value.toInt()
                ))
            }
            "lib.wordbit.games.action.CHECK_WORD_AS_UNCERTAIN" -> {
                scope.trySend(FlaggedWord(
                    AlphaCrossInfinityActivity.WordFlag.Uncertain,
                    intent.getIntExtra("CHECKED_ITEM_ID", -1),
                    activity.stage.value.toInt()
                ))
            }
        }
    }
}
