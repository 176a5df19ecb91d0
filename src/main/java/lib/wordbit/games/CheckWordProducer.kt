/*
 * Bridges two word-flag broadcast actions into a coroutine channel by registering a receiver for
 * them and unregistering it once the channel closes.
 */
package lib.wordbit.games

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<FlaggedWord>.produceCheckedWords(activity: AlphaCrossInfinityActivity) {
    val receiver = CheckWordReceiver(this, activity)
    ContextCompat.registerReceiver(
        activity,
        receiver,
        IntentFilter().apply {
            addAction("lib.wordbit.games.action.CHECK_WORD_AS_UNKNOWN")
            addAction("lib.wordbit.games.action.CHECK_WORD_AS_UNCERTAIN")
        },
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
    // Suspends until the collector cancels or the channel closes, so the receiver stays registered
    // until then.
    awaitClose {
        activity.unregisterReceiver(receiver)
    }
}
