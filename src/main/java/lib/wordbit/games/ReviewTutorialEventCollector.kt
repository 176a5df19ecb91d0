/*
 * Maps tutorial dialog events onto the activity. The flow's collector reaches handleTutorialEvent
 * through emit. Close only releases the tutorial helper. StartGame checks the connection, then
 * either recreates the activity, first applying the gift hints when the event carries them, or
 * finishes it.
 */
package lib.wordbit.games

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus

/**
 * onFinished runs after every event, always after TutorialHelper is released.
 */
class ReviewTutorialEventCollector(private val onFinished: () -> Unit, private val activity: AlphaCrossReviewInfinityActivity):
    FlowCollector<TutorialViewModel.Event> {
    override suspend fun emit(value: TutorialViewModel.Event) = handleTutorialEvent(value)

    /**
     * Public, so a caller can also hand an event over directly without going through a flow.
     */
    suspend fun handleTutorialEvent(event: TutorialViewModel.Event) {
        when (event) {
            TutorialViewModel.Event.Close -> {
                TutorialHelper.release(activity)
                onFinished()
            }

            is TutorialViewModel.Event.StartGame -> {
                if (GameUtils.isInternetConnected()) {
                    // Both hint counters are set to 3 before recreate() restarts the activity.
                    if (event.giftHint) {
                        EventLogger.sendEventLog("word_search_infinite_tutorial_complete_gift_hint")
                        activity.binding.hint.setHammerCount(3)
                        activity.binding.longHint.setThunderCount(3)
                        // Set on the activity's view model before recreate(), together with the
                        // two counters.
                        activity._viewModel.shouldShowTooltip = true
                    }
                    TutorialHelper.release(activity)
                    activity.recreate()
                } else {
                    TutorialHelper.release(activity)
                    // Without a connection the activity finishes with RESULT_CANCELED and a
                    // NoInternetEvent is posted.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                    EventBus.getDefault().post(NoInternetEvent())
                }
                // Still runs after finish() or recreate(). Both only schedule the activity's
                // teardown, so this callback is reached in every StartGame branch.
                onFinished()
            }
        }
    }

}
