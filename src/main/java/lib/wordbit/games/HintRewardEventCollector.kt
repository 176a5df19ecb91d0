/*
 * Handles intro events for GameHintRewardActivity by posting a GameHintEvent on the default
 * EventBus, finishing the activity and logging. hintType is compared against GameHintEvent.Type
 * ordinals, and that comparison decides both the posted type and the log name.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

internal class HintRewardEventCollector(
    private val activity: GameHintRewardActivity,
    private val hintType: Int
): FlowCollector<GameIntroViewModel.Event> {

    override suspend fun emit(value: GameIntroViewModel.Event) {
        handleEvent(value)
    }
    
    private suspend fun handleEvent(event: GameIntroViewModel.Event) {
        when (event) {
            is GameIntroViewModel.Event.Close -> {
                // The source is the HINT_SOURCE_ACTIVITY extra, or an empty string when that extra
                // is absent.
                EventBus.getDefault().post(
                    GameHintEvent(
                        GameHintEvent.Type.CANCEL,
                        activity.intent.getStringExtra("HINT_SOURCE_ACTIVITY") ?: "",
                        true
                    )
                )
                // The activity finishes right after the post, so the log call runs while it is
                // finishing.
                activity.finish()

                when (hintType) {
                    GameHintEvent.Type.POINT_HINT.ordinal -> EventLogger.sendEventLog("word_search_empty_popup_cancel_hammer")
                    GameHintEvent.Type.LINE_HINT.ordinal -> EventLogger.sendEventLog("word_search_empty_popup_cancel_thunder")
                    else -> EventLogger.sendEventLog("word_search_empty_popup_reward_empty")
                }
            }
            GameIntroViewModel.Event.ShowAd -> {
                // An ordinal that matches neither hint falls back to POINT_HINT, while the log
                // records reward_empty. For example, hintType equal to LINE_HINT.ordinal posts
                // LINE_HINT and logs the thunder reward.
                val type = when (hintType) {
                    GameHintEvent.Type.POINT_HINT.ordinal ->  GameHintEvent.Type.POINT_HINT
                    GameHintEvent.Type.LINE_HINT.ordinal ->  GameHintEvent.Type.LINE_HINT
                    else -> GameHintEvent.Type.POINT_HINT
                }

                when (hintType) {
                    GameHintEvent.Type.POINT_HINT.ordinal -> EventLogger.sendEventLog("word_search_empty_popup_reward_hammer")
                    GameHintEvent.Type.LINE_HINT.ordinal -> EventLogger.sendEventLog("word_search_empty_popup_reward_thunder")
                    else -> EventLogger.sendEventLog("word_search_empty_popup_reward_empty")
                }

                EventBus.getDefault().post(
                    GameHintEvent(
                        type,
                        activity.intent.getStringExtra("HINT_SOURCE_ACTIVITY") ?: "",
                        true
                    )
                )
                activity.finish()
            }
        }
    }
}
