/*
 * Handles the Cancel and Confirm events of the continue dialog for the infinity review activity,
 * taking them from a flow. Both branches first release ContinueHelper for the activity. Each
 * branch then checks whether the lock screen is showing and logs a separate event name for each
 * case. Cancel ends the round through actionTimeOver. On the lock screen, Confirm shows a toast
 * and opens GameIntroActivity; otherwise it posts a reward event on the default EventBus.
 */
package lib.wordbit.games

import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.wordbit.R
import org.greenrobot.eventbus.EventBus

class ReviewContinueEventCollector(
    private val activity: AlphaCrossReviewInfinityActivity
): FlowCollector<CrosswordGameContinueViewModel.Event> {
    /**
     * Each value the flow delivers goes straight to handleContinueEvent, which can also be called
     * directly.
     */
    override suspend fun emit(value: CrosswordGameContinueViewModel.Event) = handleContinueEvent(value)

    suspend fun handleContinueEvent(it: CrosswordGameContinueViewModel.Event) {
        when (it) {
            CrosswordGameContinueViewModel.Event.Cancel -> {
                ContinueHelper.release(activity)
                activity.actionTimeOver()

                if (GameUtils.isLockScreen(activity)) {
                    EventLogger.sendEventLog("word_search_infinite_continue_cancel_lock")
                } else {
                    EventLogger.sendEventLog("word_search_infinite_continue_cancel_unlock")
                }
            }

            CrosswordGameContinueViewModel.Event.Confirm -> {
                ContinueHelper.release(activity)

                if (GameUtils.isLockScreen(activity)) {
                    // On the lock screen, Confirm shows a long toast and starts a new
                    // GameIntroActivity, with one log event before the launch and one after it.
                    ToastUtil2.message(activity.getString(R.string.game_infinity_reward_advance), Toast.LENGTH_LONG)
                    EventLogger.sendEventLog("word_search_infinite_continue_lock_screen_toast")
                    val intent = Intent(activity, GameIntroActivity::class.java)
                    activity.startActivity(intent)
                    EventLogger.sendEventLog("word_search_infinite_continue_confirm_lock")
                } else {
                    // Off the lock screen no activity is started; any subscriber to
                    // GameIntroActivity.RewardEvent on the default bus receives the event.
                    EventBus.getDefault().post(GameIntroActivity.RewardEvent())
                    EventLogger.sendEventLog("word_search_infinite_continue_confirm_unlock")
                }
            }
        }
    }

}
