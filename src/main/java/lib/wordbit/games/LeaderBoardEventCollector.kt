/*
 * Turns leaderboard view-model events into navigation on the activity passed in: closing it,
 * opening settings or the game, or launching a share chooser. emit hands each event to a private
 * extension on that activity, so every branch runs with the activity as receiver. The share branch
 * attaches a broadcast PendingIntent aimed at this app's own package, which shareReceiverFlow
 * listens for to learn that a target was picked. Without a network, PlayGame closes the screen and
 * posts NoInternetEvent on the default EventBus instead of starting the game.
 */
package lib.wordbit.games

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.R
import lib.wordbit.games.LeaderBoardViewModel.Event
import org.greenrobot.eventbus.EventBus

internal class LeaderBoardEventCollector(
    private val activity: LeaderBoardActivity
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        activity.handleEvent(value)
    }

    private fun LeaderBoardActivity.handleEvent(event: Event) = when (event) {
        Event.Back -> {
            finish()
        }

        Event.GoToSettings -> {
            Intent(this, GameSettingsActivity::class.java).apply {
                startActivity(this)
            }
        }

        Event.PlayGame -> {
            if (GameUtils.isNetworkAvailable()) {
                Intent(this, AlphaCrossActivity::class.java).apply {
                    startActivity(this)
                }
            } else {
                // finish only schedules the close, so the post on the next line still runs.
                finish()
                EventBus.getDefault().post(NoInternetEvent(isInternet = false))
            }
        }

        Event.ShareToFriends -> {
            // A fixed request code with FLAG_CANCEL_CURRENT means each share cancels and replaces
            // the previous pending broadcast.
            val requestCode = 0
            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added only there.
            val pendingIntentFlags = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    FLAG_IMMUTABLE or FLAG_CANCEL_CURRENT
                }

                else -> {
                    FLAG_CANCEL_CURRENT
                }
            }
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, getString(R.string.game_share_app))
                type = "text/plain"
            }
            // Broadcast sent by the chooser once a share target has been picked
            val pendingShareIntent: PendingIntent = PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent(shareToFriendAction).setPackage(packageName),
                pendingIntentFlags
            )

            // The chooser fires pendingShareIntent's sender after the user picks a target.
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share with",
                    pendingShareIntent.intentSender
                )
            )
        }
    }
}
