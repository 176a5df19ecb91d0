/*
 * Handles the outcome of a rewarded hint request. A reward adds hints to the stored count for the
 * event's type, and the counter labels pick that up through the preference listener in
 * waddleActivityOnCreate33. Failure shows a toast, logs an event and resumes the media player.
 * Cancellation only logs and resumes. Both of those switch to the main thread when called from
 * another thread.
 */
package lib.wordbit.games.waddle

import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.games.popup.WaddleGetHintActivity
import lib.wordbit.games.popup.WaddleHintType

class WaddleActivityOnWaddleRewardEvent1(
    private val event: WaddleGetHintActivity.WaddleRewardEvent,
    private val activity: WaddleActivity
) : BaseActivity2.RewardListener {
    /**
     * Read-then-write on the stored count, with a missing value treated as 3. An unset eraser
     * count becomes 3 + 3 = 6, and a stored bulb count of 1 becomes 1 + 2 = 3.
     */
    override fun onReward() {
        val rewardedHintType = event.hintType
        when (rewardedHintType) {
            WaddleHintType.Eraser -> {
                SharedPreferenceManager.putInt(
                    "WADDLE_ERASER_HINT_COUNT",
                    SharedPreferenceManager.getInt(
                        "WADDLE_ERASER_HINT_COUNT",
                        3
                    ) + 3
                )
            }

            WaddleHintType.Bulb -> {
                SharedPreferenceManager.putInt(
                    "WADDLE_BULB_HINT_COUNT",
                    SharedPreferenceManager.getInt(
                        "WADDLE_BULB_HINT_COUNT",
                        3
                    ) + 2
                )
            }
        }
    }

    override fun onFail() {
        // On the main thread the handler runs directly. Elsewhere, runBlocking on Main.immediate
        // holds the calling thread until the toast and the resume have finished.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onRewardFailed(activity)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                onRewardFailed(activity)
            }
        }
    }

    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onRewardCancelled(activity)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                onRewardCancelled(activity)
            }
        }
    }
    /**
     * Shared by onFail and onCancel; both end by resuming the media player.
     */
    companion object {
        private fun onRewardFailed(activity: WaddleActivity) {
            Toast.makeText(
                activity,
                R.string.game_time_attack_load_ad_fail,
                Toast.LENGTH_LONG
            ).show()
            EventLogger.sendEventLog("waddle_continue_reward_fail")
            activity.resumeMediaPlayer()
        }
        private fun onRewardCancelled(activity: WaddleActivity) {
            EventLogger.sendEventLog("waddle_continue_reward_cancel")
            activity.resumeMediaPlayer()
        }
    }
}
