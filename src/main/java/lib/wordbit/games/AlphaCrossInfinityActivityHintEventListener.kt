/*
 * Turns the outcomes of a rewarded ad for a hint in the infinite word search into changes on
 * AlphaCrossInfinityActivity. Each callback runs its companion step on the main thread, either
 * directly or by blocking the caller with runBlocking until the main thread has finished it. A
 * reward adds hint items by hint type. A cancel or failure pauses the countdown and clears
 * hintInProgress, and a failure also shows a toast. Every step logs an event named after the hint
 * type and then resumes the current background track.
 */
package lib.wordbit.games

import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R

class AlphaCrossInfinityActivityHintEventListener(
    private val event: GameHintEvent,
    private val activity: AlphaCrossInfinityActivity,
) : BaseActivity2.RewardListener {
    override fun onReward() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            grantHintReward(event, activity, this)
        } else {
            // Run on the main thread and wait for it to finish
            runBlocking(Dispatchers.Main.immediate) {
                grantHintReward(event, activity, this@AlphaCrossInfinityActivityHintEventListener)
            }
        }
    }

    override fun onCancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onHintRewardCancelled(activity, event, this)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                onHintRewardCancelled(activity, event, this@AlphaCrossInfinityActivityHintEventListener)
            }
        }
    }

    override fun onFail() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onHintRewardFailed(activity, event, this)
        } else {
            runBlocking(Dispatchers.Main.immediate) {
                onHintRewardFailed(activity, event, this@AlphaCrossInfinityActivityHintEventListener)
            }
        }
    }

    companion object{
        private fun grantHintReward(
            event: GameHintEvent,
            activity: AlphaCrossInfinityActivity,
            o: AlphaCrossInfinityActivityHintEventListener,
        ) {

            // POINT_HINT grants 3 hammers and LINE_HINT grants 2 thunder charges. Any other type
            // grants nothing but is still logged and still resumes music. Unlike cancel and fail,
            // this step leaves the countdown and hintInProgress as they are.
            when (event.type) {
                GameHintEvent.Type.POINT_HINT -> {
                    activity.binding.hint.addHammers(3)
                }

                GameHintEvent.Type.LINE_HINT -> {
                    activity.binding.longHint.addThunderCount(2)
                }

                else -> {}
            }

            // The event name is built from the type's enum name in lower case, for example
            // POINT_HINT gives word_search_infinite_hint_point_hint_rewarded.
            EventLogger.sendEventLog("word_search_infinite_hint_${event.type.name.lowercase()}_rewarded")


            // Resume whichever background track is current
            runCatching {
                // runCatching swallows any player exception, and the isPlaying check leaves a
                // track that is already running as it is.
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


        private fun onHintRewardCancelled(
            activity: AlphaCrossInfinityActivity,
            event: GameHintEvent,
            o: AlphaCrossInfinityActivityHintEventListener,
        ) {
            // On cancel, the countdown is paused and hintInProgress is cleared, so this hint
            // request no longer counts as running.
            activity.countDownTimerCustom.pause()
            activity.binding.quizPageField.hintInProgress.set(false)

            EventLogger.sendEventLog("word_search_infinite_hint_${event.type.name.lowercase()}_reward_cancel")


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


        /**
         * Shows a toast first, then does the same timer pause and hint flag reset as the cancel
         * step.
         */
        private fun onHintRewardFailed(
            activity: AlphaCrossInfinityActivity,
            event: GameHintEvent,
            o: AlphaCrossInfinityActivityHintEventListener
        ) {

            Toast.makeText(
                activity,
                R.string.game_time_attack_load_ad_fail,
                Toast.LENGTH_LONG
            ).show()

            // With the pause and reset here matching the cancel step, a failed ad and a cancelled
            // ad leave the timer and the hint flag in the same state.
            activity.countDownTimerCustom.pause()

            activity.binding.quizPageField.hintInProgress.set(false)


            // Reward, cancel and fail events differ only in their suffix, so each outcome can be
            // told apart per hint type.
            EventLogger.sendEventLog("word_search_infinite_hint_${event.type.name.lowercase()}_reward_fail")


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
