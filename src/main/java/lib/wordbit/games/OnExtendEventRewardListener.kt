/*
 * Handles the outcome of the reward flow for extending an infinite word search run. A reward
 * applies the extend reward to user data and shows the event's word. A cancel or a failure logs an
 * event and restarts the music. Each callback runs its helper directly when already on the main
 * thread; otherwise it blocks the caller with runBlocking on Dispatchers.Main.immediate, so all
 * activity and UI work happens on the main thread. The companion helpers do the work, and the
 * instance methods only choose the thread.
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

class OnExtendEventRewardListener(
        private val activity: AlphaCrossReviewInfinityActivity,
        private val event: WordSearchAddInfoActivity.RewardEvent
) : BaseActivity2.RewardListener {

    companion object {
        /**
         * The saved user data is updated first, and only then does the activity show the event's
         * word.
         */
        private fun grantReward(activity: AlphaCrossReviewInfinityActivity, event: WordSearchAddInfoActivity.RewardEvent) {
            UserDataManager.applyExtendReward()
            activity.showInfo(event.word)
        }

        /**
         * The failure path shows a long toast with the load-failure string, logs a failure event
         * and then restarts the music as the cancel path does.
         */
        private fun handleRewardFail(activity: AlphaCrossReviewInfinityActivity, listener: OnExtendEventRewardListener) {
            Toast.makeText(activity, R.string.game_time_attack_load_ad_fail, Toast.LENGTH_LONG).show()
            EventLogger.sendEventLog("word_search_infinite_continue_reward_fail")
            try {
                // Only the player matching the current fever state is restarted, and only when it
                // is not already playing. Any throwable from the player is swallowed so it cannot
                // escape the reward callback.
                if (activity.isFever) {
                    activity.feverPlayer?.let {
                        if (!it.isPlaying) {
                            activity.feverPlayer?.start()
                        }
                    }
                } else {
                    activity.mediaPlayer?.let {
                        if (!it.isPlaying) {
                            activity.mediaPlayer?.start()
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        }

        /**
         * This is the same music restart as the failure path but with no toast, so a cancel is
         * silent apart from its log event.
         */
        private fun handleRewardCancel(listener: OnExtendEventRewardListener, activity: AlphaCrossReviewInfinityActivity) {
            EventLogger.sendEventLog("word_search_infinite_continue_reward_cancel")
            try {
                if (activity.isFever) {
                    activity.feverPlayer?.let {
                        if (!it.isPlaying) {
                            activity.feverPlayer?.start()
                        }
                    }
                } else {
                    activity.mediaPlayer?.let {
                        if (!it.isPlaying) {
                            activity.mediaPlayer?.start()
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun onReward() {
        // The looper comparison tells whether this callback is already on the main thread, so
        // runBlocking is used only from other threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            grantReward(activity, event)
        } else {
            // Runs on the main thread and blocks the calling thread until done
            runBlocking(Dispatchers.Main.immediate) {
                grantReward(activity, event)
            }
        }
    }

    /**
     * This follows the same thread dispatch as onReward, routing to the cancel handling.
     */
    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleRewardCancel(this, activity)
        } else {
            // The calling thread stays blocked until the cancel handling has finished on the main
            // thread.
            runBlocking(Dispatchers.Main.immediate) {
                handleRewardCancel(this@OnExtendEventRewardListener, activity)
            }
        }
    }

    /**
     * This uses the same thread dispatch, routing to the failure handling, which also shows a
     * toast.
     */
    override fun onFail() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleRewardFail(activity, this)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleRewardFail(activity, this@OnExtendEventRewardListener)
            }
        }
    }
}
