/*
 * Turns the three outcomes of a rewarded ad for continuing the infinite word search into game
 * actions on AlphaCrossInfinityActivity. Each listener callback makes sure its step runs on the
 * main thread, then hands off to a private companion step, which the public apply functions also
 * expose without a listener instance. A reward saves user data and shows info for the event's
 * word. A cancel or failure logs an event and resumes the background music, and a failure also
 * shows a toast.
 */
package lib.wordbit.games

import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.games.popup.WordSearchAddInfoActivity
import lib.wordbit.games.saves.UserDataManager

/** The reward steps by the name their actions (EarnedRewardAction, RewardCancelAction, RewardFailAction) use. */
typealias RewardHandler = AlphaCrossInfinityActivityExtendEventListener

/**
 * Keeps the activity and reward event fixed at construction, so every callback acts on the same
 * screen and word.
 */
class AlphaCrossInfinityActivityExtendEventListener(
    private val activity: AlphaCrossInfinityActivity,
    private val event: WordSearchAddInfoActivity.RewardEvent
) : BaseActivity2.RewardListener {
    override fun onReward() {
        // Comparing the current looper with the main one picks the path: on the main thread the
        // step runs at once, and on any other thread runBlocking holds the calling thread until
        // the main thread has run it, so the callback returns only after the UI work is done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            grantReward(activity, event)
        } else {
            // Run on the main thread and wait for it to finish
            runBlocking(Dispatchers.Main.immediate) {
                grantReward(activity, event)
            }
        }
    }

    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onRewardCancelled(this, activity)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                // The qualified this is needed because inside the runBlocking block a plain this
                // is the coroutine scope, not the listener.
                onRewardCancelled(this@AlphaCrossInfinityActivityExtendEventListener, activity)
            }
        }
    }

    override fun onFail() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onRewardFailed(activity, this)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                onRewardFailed(activity, this@AlphaCrossInfinityActivityExtendEventListener)
            }
        }
    }

    companion object{
        fun applyEarnedReward(activity: AlphaCrossInfinityActivity, event: WordSearchAddInfoActivity.RewardEvent) = grantReward(activity, event)
        fun applyCancel(handler: RewardHandler, activity: AlphaCrossInfinityActivity) = onRewardCancelled(handler, activity)
        fun applyFail(activity: AlphaCrossInfinityActivity, handler: RewardHandler) = onRewardFailed(activity, handler)

        private fun grantReward(
            activity: AlphaCrossInfinityActivity,
            it: WordSearchAddInfoActivity.RewardEvent
        ){
            // User data is saved before the info for the event's word is shown.
            UserDataManager.save()

            activity.showInfo(it.word)
        }

        private fun onRewardCancelled(
            o: AlphaCrossInfinityActivityExtendEventListener,
            activity: AlphaCrossInfinityActivity,
        ) {
            EventLogger.sendEventLog("word_search_infinite_continue_reward_cancel")


            // Resume whichever background track is current
            runCatching {
                // runCatching drops any exception a player throws, so the cancel step still
                // completes. isFever picks the fever track over the normal one, and a null player
                // is skipped.
                if (activity.isFever()) {
                    activity.feverPlayer?.run {
                        if (!isPlaying) activity.feverPlayer?.start()
                    }
                } else {
                    activity.mediaPlayer?.run {
                        if (!isPlaying) activity.mediaPlayer?.start()
                    }
                }
            }
        }

        private fun onRewardFailed(
            activity: AlphaCrossInfinityActivity,
            o: AlphaCrossInfinityActivityExtendEventListener,
        ) {
            Toast.makeText(
                activity,
                R.string.game_time_attack_load_ad_fail,
                Toast.LENGTH_LONG
            ).show()


            EventLogger.sendEventLog("word_search_infinite_continue_reward_fail")


            // Same music resume as the cancel step, run after the toast and the log event.
            runCatching {
                if (activity.isFever()) {
                    activity.feverPlayer?.run {
                        if (!isPlaying) activity.feverPlayer?.start()
                    }
                } else {
                    activity.mediaPlayer?.run {
                        if (!isPlaying) activity.mediaPlayer?.start()
                    }
                }
            }
        }
    }
}
