/*
 * Handles the outcome of a reward flow started for a hint in the infinite word search. A reward
 * adds hammers or thunder count depending on the hint type. All three outcomes resume the
 * countdown timer, clear the hint-in-progress flag, log an event named after the hint type and
 * restart the music that matches the fever state; the failure outcome also shows a long toast.
 * Each callback runs its helper directly on the main thread or otherwise blocks its caller with
 * runBlocking on Dispatchers.Main.immediate. Because every path ends with the timer running and
 * the flag cleared, the game continues whatever the outcome.
 */
package lib.wordbit.games

import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R

class OnHintEventRewardListener(
        private val event: GameHintEvent,
        private val activity: AlphaCrossReviewInfinityActivity
) : BaseActivity2.RewardListener {

    companion object {
        private fun grantHintReward(event: GameHintEvent, activity: AlphaCrossReviewInfinityActivity, listener: OnHintEventRewardListener) {
            val type = event.type
            when (type) {
                // POINT_HINT grants 3 hammers and LINE_HINT grants 2 thunder counts. Any other
                // type grants nothing, but it still resumes the timer, clears the flag and logs.
                GameHintEvent.Type.POINT_HINT -> {
                    activity.binding.hint.addHammers(3)
                }
                GameHintEvent.Type.LINE_HINT -> {
                    activity.binding.longHint.addThunderCount(2)
                }
                else -> { }
            }
            // The timer resume and the flag reset run on reward, cancel and failure alike, so the
            // hint state is released whether or not anything was granted.
            activity.countDownTimerCustom.resume()
            activity.binding.quizPageField.hintInProgress.set(false)
            // The event name is built from the lower-cased enum name, for example POINT_HINT gives
            // word_search_infinite_hint_point_hint_rewarded.
            val paramSuffix = event.type.name.lowercase()
            EventLogger.sendEventLog("word_search_infinite_hint_${paramSuffix}_rewarded")
            try {
                // The player matching the fever state is restarted only when it is not already
                // playing, and any throwable from it is swallowed.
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
         * The failure path shows the load-failure toast, then releases the timer and the flag as
         * the other outcomes do, and logs with the _reward_fail suffix.
         */
        private fun handleHintRewardFail(activity: AlphaCrossReviewInfinityActivity, event: GameHintEvent, listener: OnHintEventRewardListener) {
            Toast.makeText(activity, R.string.game_time_attack_load_ad_fail, Toast.LENGTH_LONG).show()
            activity.countDownTimerCustom.resume()
            activity.binding.quizPageField.hintInProgress.set(false)
            val paramSuffix = event.type.name.lowercase()
            EventLogger.sendEventLog("word_search_infinite_hint_${paramSuffix}_reward_fail")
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

        /**
         * The cancel path has no toast and differs from the failure path only in the
         * _reward_cancel log suffix.
         */
        private fun handleHintRewardCancel(activity: AlphaCrossReviewInfinityActivity, event: GameHintEvent, listener: OnHintEventRewardListener) {
            activity.countDownTimerCustom.resume()
            activity.binding.quizPageField.hintInProgress.set(false)
            val paramSuffix = event.type.name.lowercase()
            EventLogger.sendEventLog("word_search_infinite_hint_${paramSuffix}_reward_cancel")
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
        // Off the main thread, the caller waits until the grant, the timer resume and the music
        // restart have all run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            grantHintReward(event, activity, this)
        } else {
            // Runs on the main thread and blocks the calling thread until done
            runBlocking(Dispatchers.Main.immediate) {
                grantHintReward(event, activity, this@OnHintEventRewardListener)
            }
        }
    }

    /**
     * The cancel callback uses the same main-thread check and blocking dispatch as onReward.
     */
    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleHintRewardCancel(activity, event, this)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleHintRewardCancel(activity, event, this@OnHintEventRewardListener)
            }
        }
    }

    /**
     * The failure callback uses the same main-thread check and blocking dispatch as onReward, so
     * the toast is shown from the main thread.
     */
    override fun onFail() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleHintRewardFail(activity, event, this)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleHintRewardFail(activity, event, this@OnHintEventRewardListener)
            }
        }
    }
}
