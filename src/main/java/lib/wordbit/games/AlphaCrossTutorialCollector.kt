/*
 * Collects tutorial dialog events for the crossword activity and calls onDone after every handled
 * event. Close resets the tutorial dialog. StartGame applies the tutorial's rewards and recreates
 * the activity when a network is available. Without a network, StartGame instead finishes the
 * activity and posts NoInternetEvent.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector

import lib.page.core.util.EventLogger

import org.greenrobot.eventbus.EventBus

internal class AlphaCrossTutorialCollector(
    private val onDone: () -> Unit,
    private val activity: AlphaCrossActivity
) : FlowCollector<TutorialViewModel.Event> {

    override suspend fun emit(value: TutorialViewModel.Event) {
        handleTutorialEvent(value)
    }

    private fun handleTutorialEvent(event: TutorialViewModel.Event) {
        fun release() {
            when (event) {
                TutorialViewModel.Event.Close -> {
                    resetTutorialDialog(activity)
                    onDone.invoke()
                }
                is TutorialViewModel.Event.StartGame -> {
                    if (GameUtils.isNetworkAvailable()) {
                        // The gift hint adds 3 hammers and 3 thunder hints and sets the tooltip
                        // flag on the view model before the recreate.
                        if (event.hasGiftHint) {
                            EventLogger.sendEventLog("word_search_tutorial_complete_gift_hint")
                            activity.binding.hint.addHammers(3)
                            activity.binding.longHint.addThunderCount(3)
                            activity._viewModel.shouldShowTooltip = true
                        }
                        if (event.hasNewSeasonRewards) {
                            activity._viewModel.shouldShowNewSeasonRewards = true
                        }

                        resetTutorialDialog(activity)
                        activity.recreate()
                    } else {  // when there is no internet, close the game and report it

                        resetTutorialDialog(activity)
                        activity.finish()
                        EventBus.getDefault().post(NoInternetEvent())
                    }
                    // onDone runs after recreate or finish has been requested, in both network
                    // cases.
                    onDone.invoke()
                }
            }
        }

        when(event) {
            TutorialViewModel.Event.Close -> release()
            is TutorialViewModel.Event.StartGame -> release()
        }
    }
}
