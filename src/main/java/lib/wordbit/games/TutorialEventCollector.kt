/*
 * Turns tutorial-dialog events into actions on the game activity. Close dismisses the dialog and
 * calls onDone. StartGame needs network: with it, the activity may grant a gift and then
 * recreates. Without it, the activity finishes and posts NoInternetEvent. onDone runs on every
 * path.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

class TutorialEventCollector(
    private val onDone: () -> Unit,
    private val activity: AlphaCrossInfinityActivity,
) : FlowCollector<TutorialViewModel.Event> {

    override suspend fun emit(value: TutorialViewModel.Event) {
        when (value) {
            TutorialViewModel.Event.Close -> {
                OnCreate5Helper.dismissTutorialDialog(activity)
                onDone()
            }

            is TutorialViewModel.Event.StartGame -> {
                if (GameUtils.isNetworkAvailable()) {
                    if (value.shouldGiftHint) {
                        EventLogger.sendEventLog("word_search_infinite_tutorial_complete_gift_hint")
                        // The gift adds 3 to hint and 3 to longHint, and sets the tooltip flag
                        // before the activity is recreated.
                        activity.binding.hint.addHammers(3)
                        activity.binding.longHint.addThunderCount(3)
                        activity._viewModel.shouldShowTooltip = true
                    }
                    OnCreate5Helper.dismissTutorialDialog(activity)
                    activity.recreate()
                } else {
                    OnCreate5Helper.dismissTutorialDialog(activity)
                    activity.finish()
                    EventBus.getDefault().post(NoInternetEvent())
                }
                // Runs after either branch, so onDone is called whether the activity recreates or
                // finishes.
                onDone()
            }
        }
    }
}
