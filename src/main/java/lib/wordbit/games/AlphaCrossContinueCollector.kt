/*
 * Collects continue-dialog events and acts on the player's choice after resetting the continue
 * dialog state. Cancel ends the round through the activity's time-over action. Confirm either
 * sends a locked-screen player to the intro screen with a toast, or posts a reward event on the
 * default EventBus when the screen is unlocked. Each branch logs an event whose name records the
 * choice and the lock state.
 */
package lib.wordbit.games

import android.content.Intent
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.wordbit.R

import org.greenrobot.eventbus.EventBus

class AlphaCrossContinueCollector(
    private val activity: AlphaCrossActivity
) : FlowCollector<CrosswordGameContinueViewModel.Event> {

    override suspend fun emit(value: CrosswordGameContinueViewModel.Event) {
        handleContinueEvent(value)
    }

    private fun handleContinueEvent(event: CrosswordGameContinueViewModel.Event) {
        when(event) {
            CrosswordGameContinueViewModel.Event.Cancel -> {
                resetContinueDialog(activity)
                activity.actionTimeOver()
                if (GameUtils.isScreenLocked(activity)) {
                    EventLogger.sendEventLog("word_search_continue_cancel_lock")
                } else {
                    EventLogger.sendEventLog("word_search_continue_cancel_unlock")
                }
            }
            CrosswordGameContinueViewModel.Event.Confirm -> {
                resetContinueDialog(activity)
                // When the screen is locked, the toast asks the player to unlock and
                // GameIntroActivity is started instead of posting the reward event.
                if (GameUtils.isScreenLocked(activity)) {
                    ToastUtil2.message(
                        activity.getString(R.string.game_time_attack_unlock_screen_to_continue),
                        Toast.LENGTH_LONG
                    )
                    EventLogger.sendEventLog("word_search_continue_lock_screen_toast")
                    Intent(activity, GameIntroActivity::class.java).also { activity.startActivity(it) }
                    EventLogger.sendEventLog("word_search_continue_confirm_lock")
                } else {
                    EventBus.getDefault().post(GameIntroActivity.RewardEvent())
                    EventLogger.sendEventLog("word_search_continue_confirm_unlock")
                }
            }
        }
    }
}
