/*
 * Reacts to the outcome of a rewarded ad offered in exchange for a hint, and carries the
 * GameHintEvent that asked for it. As in the extend listener, each callback runs its handler
 * directly on the main looper, or blocks the calling thread with runBlocking until the handler has
 * run on the main dispatcher. Every outcome resumes the countdown timer, clears
 * quizPageField.hintInProgress and logs an event named after the hint type. Only a reward grants
 * hint items, and only a failure shows a toast; the music for the current fever mode is then
 * restarted.
 */
package lib.wordbit.games

import android.os.Looper
import android.widget.Toast
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R

class AlphaCrossActivityOnHintEvent1(
    private val event: GameHintEvent,
    private val activity: AlphaCrossActivity,
) : BaseActivity2.RewardListener {

    // Callbacks may arrive off the main thread; the UI work is then run on the main dispatcher.
    override fun onReward() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyEarnedHint(event, activity, this@AlphaCrossActivityOnHintEvent1)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleEarnedHint(event, activity, this@AlphaCrossActivityOnHintEvent1)
            }
        }
    }

    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyHintCancel(activity, event, this@AlphaCrossActivityOnHintEvent1)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleHintCancel(activity, event, this@AlphaCrossActivityOnHintEvent1)
            }
        }
    }

    override fun onFail() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyHintFail(activity, event, this@AlphaCrossActivityOnHintEvent1)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                handleHintFail(activity, event, this@AlphaCrossActivityOnHintEvent1)
            }
        }
    }

    companion object {
        private fun applyEarnedHint(event: GameHintEvent, activity: AlphaCrossActivity, listener: AlphaCrossActivityOnHintEvent1) {
            // POINT_HINT grants 3 hammers and LINE_HINT grants 2 thunder uses; any other type
            // grants nothing but still resumes the game below.
            when (event.type) {
                GameHintEvent.Type.POINT_HINT -> activity.binding.hint.addHammers(3)
                GameHintEvent.Type.LINE_HINT -> activity.binding.longHint.addThunderCount(2)
                else -> {}
            }
            // All three paths resume the timer and clear the in-progress flag in the same order,
            // so the round continues whether or not the ad paid out.
            activity.countDownTimerCustom.resume()
            activity.binding.quizPageField.hintInProgress.set(false)
            // Locale.ROOT keeps the event name independent of the device locale; for example,
            // POINT_HINT becomes word_search_hint_point_hint_rewarded.
            val s = event.type.name.lowercase(Locale.ROOT)
            EventLogger.sendEventLog("word_search_hint_${s}_rewarded")
            // Player errors are swallowed here, and a player that is already playing is left
            // alone.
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
         * Cancel grants nothing: it only ends the pause and logs; for example, LINE_HINT gives
         * word_search_hint_line_hint_reward_cancel.
         */
        private fun applyHintCancel(activity: AlphaCrossActivity, event: GameHintEvent, listener: AlphaCrossActivityOnHintEvent1) {
            activity.countDownTimerCustom.resume()
            activity.binding.quizPageField.hintInProgress.set(false)
            val s = event.type.name.lowercase(Locale.ROOT)
            EventLogger.sendEventLog("word_search_hint_${s}_reward_cancel")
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

        private fun applyHintFail(activity: AlphaCrossActivity, event: GameHintEvent, listener: AlphaCrossActivityOnHintEvent1) {
            // The toast reuses the time-attack ad-failure string and appears before the game
            // resumes.
            Toast.makeText(activity, R.string.game_time_attack_load_ad_fail, Toast.LENGTH_LONG).show()
            activity.countDownTimerCustom.resume()
            activity.binding.quizPageField.hintInProgress.set(false)
            val s = event.type.name.lowercase(Locale.ROOT)
            EventLogger.sendEventLog("word_search_hint_${s}_reward_fail")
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
         * Each wrapper for the off-main branches only forwards to its apply* counterpart, keeping
         * that counterpart's argument order: event first here, activity first for cancel and fail.
         */
        private fun handleEarnedHint(event: GameHintEvent, activity: AlphaCrossActivity, listener: AlphaCrossActivityOnHintEvent1) {
            applyEarnedHint(event, activity, listener)
        }

        private fun handleHintCancel(activity: AlphaCrossActivity, event: GameHintEvent, listener: AlphaCrossActivityOnHintEvent1) {
            applyHintCancel(activity, event, listener)
        }

        private fun handleHintFail(activity: AlphaCrossActivity, event: GameHintEvent, listener: AlphaCrossActivityOnHintEvent1) {
            applyHintFail(activity, event, listener)
        }
    }
}
