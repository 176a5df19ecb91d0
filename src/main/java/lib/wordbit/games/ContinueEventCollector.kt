package lib.wordbit.games

import android.content.Intent

import kotlinx.coroutines.flow.FlowCollector

import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.wordbit.R

import org.greenrobot.eventbus.EventBus

/**
 * Continue Dialog에서 발생하는 이벤트를 처리하는 컬렉터
 *
 * Cancel, Confirm 이벤트를 처리하고
 * 잠금 상태에 따라 다른 동작을 수행합니다.
 *
 * @param activity 이벤트를 처리할 액티비티
 */
internal class ContinueEventCollector<T>(
    private val activity: AlphaCrossInfinityActivity
) : FlowCollector<T> {
    /**
     * Unchecked cast. A value of any other type throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        val event = value as CrosswordGameContinueViewModel.Event
        handleEvent(event)
    }

    /**
     * Continue Dialog에서 발생하는 이벤트를 처리합니다.
     *
     * @param event 발생한 이벤트
     */
    private suspend fun handleEvent(event: CrosswordGameContinueViewModel.Event) {
        when (event) {
            CrosswordGameContinueViewModel.Event.Cancel -> {
                // The dialog is dismissed first on both Cancel and Confirm.
                ContinueDialogHelper.dismissContinueDialog(activity)
                // Cancel always ends the run through actionTimeOver. The lock state only chooses
                // which log event is sent.
                activity.actionTimeOver()
                if (GameUtils.isLocked(activity)) {
                    EventLogger.sendEventLog("word_search_infinite_continue_cancel_lock")
                } else {
                    EventLogger.sendEventLog("word_search_infinite_continue_cancel_unlock")
                }
            }

            CrosswordGameContinueViewModel.Event.Confirm -> {
                ContinueDialogHelper.dismissContinueDialog(activity)
                // When locked, the user gets a toast and GameIntroActivity. Otherwise a
                // RewardEvent is posted on the default EventBus instance.
                if (GameUtils.isLocked(activity)) {
                    ToastUtil2.message(activity.getString(R.string.game_infinity_reward_advance), 1)
                    EventLogger.sendEventLog("word_search_infinite_continue_lock_screen_toast")
                    val intent =
                        Intent(activity, GameIntroActivity::class.java)
                    activity.startActivity(intent)
                    EventLogger.sendEventLog("word_search_infinite_continue_confirm_lock")
                } else {
                    EventBus.getDefault().post(GameIntroActivity.RewardEvent())
                    EventLogger.sendEventLog("word_search_infinite_continue_confirm_unlock")
                }
            }
        }
    }
}
