/*
 * Turns the share chooser's callback broadcast into a Flow of Boolean. Collecting registers a
 * non-exported receiver for shareToFriendAction on the activity, and each matching broadcast emits
 * true. Ending collection unregisters the receiver. The flow never emits false, and every
 * collector registers its own receiver.
 */
package lib.wordbit.games

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

internal fun LeaderBoardActivity.shareReceiverFlow() = callbackFlow<Boolean> {
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                // The filter already limits the action. This check also drops null intents.
                intent?.action == shareToFriendAction -> {
                    trySend(true)
                }
            }
        }
    }
    val intentFilter = IntentFilter().apply {
        addAction(shareToFriendAction)
    }

    // RECEIVER_NOT_EXPORTED still accepts the chooser's broadcast because the PendingIntent
    // targets this package. ContextCompat applies the flag across API levels.
    ContextCompat.registerReceiver(
        this@shareReceiverFlow,
        broadcastReceiver,
        intentFilter,
        ContextCompat.RECEIVER_NOT_EXPORTED
    )

    // Runs when the collector cancels, so the receiver lives exactly as long as collection.
    awaitClose {
        unregisterShareReceiver(broadcastReceiver)
    }
}

private fun LeaderBoardActivity.unregisterShareReceiver(broadcastReceiver: BroadcastReceiver) {
    unregisterReceiver(broadcastReceiver)
}
