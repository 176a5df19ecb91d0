/*
 * Reacts to the outcome of a rewarded ad that is offered to extend a timed round. Each of the
 * three callbacks checks whether it is on the main looper. If it is, it calls the matching private
 * handler directly; otherwise runBlocking holds the calling thread until a thin handle* wrapper
 * has run the same handler on the main dispatcher. A reward resets the countdown to the configured
 * extend time and restarts it after a chain of hint displays spaced 1000 ms apart on the
 * activity's handler, while cancel and fail end the round through actionTimeOver. Every path logs
 * an event and restarts the background music.
 */
package lib.wordbit.games

import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R

class AlphaCrossActivityOnExtendEvent1(
    private val activity: AlphaCrossActivity,
) : BaseActivity2.RewardListener {

    // Callbacks may arrive off the main thread; the UI work is then run on the main dispatcher.
    override fun onReward() {
        // Both branches reach the same handler, but the off-main branch keeps the calling thread
        // waiting until the UI work has finished.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resumeAfterReward(activity, this@AlphaCrossActivityOnExtendEvent1)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleEarnedReward(activity, this@AlphaCrossActivityOnExtendEvent1)
            }
        }
    }

    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resumeAfterCancel(activity, this@AlphaCrossActivityOnExtendEvent1)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleRewardCancel(activity, this@AlphaCrossActivityOnExtendEvent1)
            }
        }
    }

    override fun onFail() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resumeAfterFail(activity, this@AlphaCrossActivityOnExtendEvent1)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleRewardFail(activity, this@AlphaCrossActivityOnExtendEvent1)
            }
        }
    }

    companion object {
        private fun resumeAfterReward(activity: AlphaCrossActivity, listener: AlphaCrossActivityOnExtendEvent1) {
            activity._viewModel.shouldSkipContinue = true
            CLog.d("DEV_RAD", "SHOW!!")
            // This only resets the countdown to config.extendTime; the timer is started later, in
            // resumeCountDown at the end of the hint chain.
            activity.countDownTimerCustom.setTime(activity.config.extendTime, true, false)
            activity.showPointHint(false)
            // Timeline: the hint shows now, again at about 1000 ms through showPointHintDelayed,
            // and a third time at about 2000 ms through showPointHintThenResume, whose callback
            // restarts the countdown.
            activity.handler.postDelayed({ showPointHintDelayed(activity) }, 1000)
            EventLogger.sendEventLog("word_search_continue_rewarded")
            // runCatching swallows any exception from the player, such as a MediaPlayer state
            // error from isPlaying or start, so music trouble cannot escape the callback; only the
            // player for the current fever mode is started, and only if it is not already playing.
            runCatching {
                if (activity.isFever) {
                    if (activity.feverPlayer != null && !activity.feverPlayer!!.isPlaying) {
                        activity.feverPlayer?.start()
                    }
                } else {
                    if (activity.mediaPlayer != null && !activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.start()
                    }
                }
            }
        }

        /**
         * This is the second step of the chain; the countdown resumes only if this post and the
         * next one both run on activity.handler.
         */
        private fun showPointHintDelayed(activity: AlphaCrossActivity) {
            activity.showPointHint(false)
            activity.handler.postDelayed({ showPointHintThenResume(activity) }, 1000)
        }

        private fun showPointHintThenResume(activity: AlphaCrossActivity) {
            // The lambda is passed as a callback, so the timer restarts only when showPointHint
            // invokes it.
            activity.showPointHint(false, {
                resumeCountDown(activity)
            })
        }

        /**
         * Calls start and then resume on the same countdown timer that setTime reset at the
         * beginning of the chain.
         */
        private fun resumeCountDown(activity: AlphaCrossActivity) {
            activity.countDownTimerCustom.start()
            activity.countDownTimerCustom.resume()
        }

        private fun resumeAfterCancel(activity: AlphaCrossActivity, listener: AlphaCrossActivityOnExtendEvent1) {
            // Cancelling the ad ends the round at once through actionTimeOver instead of extending
            // it, and the music is still restarted afterwards.
            activity.actionTimeOver()
            EventLogger.sendEventLog("word_search_continue_reward_cancel")
            runCatching {
                if (activity.isFever) {
                    if (activity.feverPlayer != null && !activity.feverPlayer!!.isPlaying) {
                        activity.feverPlayer?.start()
                    }
                } else {
                    if (activity.mediaPlayer != null && !activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.start()
                    }
                }
            }
        }

        private fun resumeAfterFail(activity: AlphaCrossActivity, listener: AlphaCrossActivityOnExtendEvent1) {
            // The toast is shown before the round ends, so the player sees the ad-failure message
            // as time runs out.
            Toast.makeText(activity, R.string.game_time_attack_load_ad_fail, Toast.LENGTH_LONG).show()
            activity.actionTimeOver()
            EventLogger.sendEventLog("word_search_continue_reward_fail")
            runCatching {
                if (activity.isFever) {
                    if (activity.feverPlayer != null && !activity.feverPlayer!!.isPlaying) {
                        activity.feverPlayer?.start()
                    }
                } else {
                    if (activity.mediaPlayer != null && !activity.mediaPlayer!!.isPlaying) {
                        activity.mediaPlayer?.start()
                    }
                }
            }
        }

        /**
         * Forwards to resumeAfterReward from the off-main branch of onReward; unlike the other two
         * wrappers it is internal rather than private.
         */
        internal fun handleEarnedReward(activity: AlphaCrossActivity, listener: AlphaCrossActivityOnExtendEvent1) {
            resumeAfterReward(activity, listener)
        }

        private fun handleRewardCancel(activity: AlphaCrossActivity, listener: AlphaCrossActivityOnExtendEvent1) {
            resumeAfterCancel(activity, listener)
        }

        private fun handleRewardFail(activity: AlphaCrossActivity, listener: AlphaCrossActivityOnExtendEvent1) {
            resumeAfterFail(activity, listener)
        }
    }
}
