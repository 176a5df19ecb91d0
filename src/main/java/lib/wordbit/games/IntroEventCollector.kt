/*
 * Reacts to intro events for GameIntroActivity: each one posts a matching EventBus event, finishes
 * the activity, then logs an analytics event.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

internal class IntroEventCollector(private val activity: GameIntroActivity) : FlowCollector<GameIntroViewModel.Event> {

    override suspend fun emit(value: GameIntroViewModel.Event) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: GameIntroViewModel.Event) {
        when (event) {
            is GameIntroViewModel.Event.Close -> {
                // Close forwards its flag as ShowResultEvent; ShowAd posts a RewardEvent with its
                // default type.
                EventBus.getDefault().post(GameIntroActivity.ShowResultEvent(event.shouldShowResult))
                activity.finish()

                EventLogger.sendEventLog("word_search_unlock_reward_cancel")
            }
            GameIntroViewModel.Event.ShowAd -> {
                EventBus.getDefault().post(GameIntroActivity.RewardEvent())
                activity.finish()

                EventLogger.sendEventLog("word_search_unlock_reward_call")
            }
        }
    }
}
