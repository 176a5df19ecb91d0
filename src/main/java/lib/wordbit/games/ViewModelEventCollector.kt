/*
 * Maps crossword view-model events onto dialogs shown over the infinity review activity, and
 * handles the buttons of the infinity pause dialog. Each Show event first looks up its fragment by
 * a tag stored on the activity and does nothing if one is already attached, so a repeat event
 * while the dialog is up adds nothing. The show call itself runs inside runCatching. Most dialogs
 * pause banner ads before appearing, and the pause and tutorial dialogs also pause the countdown
 * timer. The stop-review confirm dialog is added by a transaction, and its confirm button is then
 * wired to go to ChooseGameActivity.
 */
package lib.wordbit.games

import android.content.Intent
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import lib.page.core.gallery.GalleryPickerActivity
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.games.infinity.InfinityGamePauseDialogFragment
import lib.wordbit.games.infinity.InfinityGamePauseViewModel
import lib.wordbit.games.infinity.InfinityGameResetDialogFragment
import lib.wordbit.games.infinity.InfinityGameSelectWordLevelDialogFragment
import lib.wordbit.games.infinity.InfinityGameTutorialFragment
import lib.wordbit.games.infinity.ReviewStageConfirmDialog
import org.greenrobot.eventbus.EventBus

class ViewModelEventCollector(private val activity: AlphaCrossReviewInfinityActivity, private val manager: FragmentManager) :
    FlowCollector<CrossWordViewModel.Event> {

    override suspend fun emit(value: CrossWordViewModel.Event) = handleViewModelEvent(value)

    /**
     * Called by the pause dialog's click listener for each button event. Close and GoToHome
     * reattach banner ads before dismissing the dialog, while ReplayTutorial pauses them instead.
     */
    private fun handlePauseDialogEvent(fragment: InfinityGamePauseDialogFragment, activity: AlphaCrossReviewInfinityActivity, it: InfinityGamePauseViewModel.Event) {
        val resumeAction = { resumeBannerAd(activity) }
        when (it) {
            InfinityGamePauseViewModel.Event.Close -> {
                resumeAction()
                fragment.dismiss() }
            // ShowLeaderBoard and Restart do nothing here and leave the dialog open.
            InfinityGamePauseViewModel.Event.ShowLeaderBoard -> {}
            InfinityGamePauseViewModel.Event.GoToHome -> {
                resumeAction()
                fragment.dismiss()
                // Going home does not leave directly: it asks the view model for the stop-review
                // confirm dialog, which is handled by StopInfinityGameReviewStageConfirmDialog
                // below.
                activity._viewModel.showStopReviewStageConfirmDialog()
            }
            InfinityGamePauseViewModel.Event.ReplayTutorial -> {
                fragment.dismiss()
                activity.adController?.pauseBanners()
                activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.Infinity) }
            // ShowResetConfirm and ChangeLevel both just dismiss the dialog and show the same
            // level-change alert toast.
            InfinityGamePauseViewModel.Event.ShowResetConfirm -> {
                fragment.dismiss()
                Toast.makeText(activity, R.string.game_infinity_review_stage_level_change_alert, Toast.LENGTH_LONG).show()
            }
            InfinityGamePauseViewModel.Event.ChangeLevel -> {
                fragment.dismiss()
                Toast.makeText(activity, R.string.game_infinity_review_stage_level_change_alert, Toast.LENGTH_LONG).show()
            }
            InfinityGamePauseViewModel.Event.SelectImages -> {
                // The gallery picker result comes back through the activity's selectImageLauncher;
                // the dialog stays open, and the app locale plus a count extra of 101 are passed
                // to the picker.
                activity.selectImageLauncher.launch(Intent(activity, GalleryPickerActivity::class.java).apply {
                    putExtra("locale", AppManager.getInstance().constants.locale)
                    putExtra("count", 101)
                })
            }

            is InfinityGamePauseViewModel.Event.Restart -> {}
        }
    }

    /**
     * Reattaches the ad controller to the activity, which resumes banners after a dialog has
     * paused them.
     */
    private fun resumeBannerAd(activity: AlphaCrossReviewInfinityActivity) {
        activity.adController?.attachActivity(activity)
    }

    /**
     * The cast throws if the fragment is not a ReviewStageConfirmDialog; its only caller passes a
     * fragment already checked with is. It starts ChooseGameActivity, posts Finish on the default
     * bus, and then finishes this activity.
     */
    private fun goToChooseGame(fragment: Fragment, activity: AlphaCrossReviewInfinityActivity) {
        (fragment as ReviewStageConfirmDialog).dismiss()
        activity.startActivity(Intent(activity, ChooseGameActivity::class.java))
        EventBus.getDefault().post(AlphaCrossInfinityActivity.Finish())
        activity.finish()
    }

    // Failures while showing a dialog are ignored.
    suspend fun handleViewModelEvent(event: CrossWordViewModel.Event) {
        when (event) {
            CrossWordViewModel.Event.ShowContinueDialog -> {
                // The null check on the tag stops a second continue dialog while one is attached;
                // banners are paused only when a new dialog is created.
                if (manager.findFragmentByTag(activity.continueDialogFragmentTag) == null) {
                    runCatching {
                        activity.adController?.pauseBanners()
                        CrosswordGameContinueDialogFragment()
                            .show(manager, activity.continueDialogFragmentTag)
                    }
                }
            }

            is CrossWordViewModel.Event.ShowInfinityGameChangeLevelDialog -> {
                if (manager.findFragmentByTag(activity.changeLevelDialogFragmentTag) == null) {
                    runCatching {
                        InfinityGameSelectWordLevelDialogFragment()
                            .show(manager, activity.changeLevelDialogFragmentTag)
                    }
                }
            }
            CrossWordViewModel.Event.ShowInfinityGameResetLevelDialog -> {
                if (manager.findFragmentByTag(activity.resetLevelDialogFragmentTag) == null) {
                    runCatching {
                        InfinityGameResetDialogFragment()
                            .show(manager, activity.resetLevelDialogFragmentTag)
                    }
                }
            }

            // The review-stage confirm event is ignored here.
            CrossWordViewModel.Event.ShowInfinityGameReviewStageConfirmDialog -> {}

            is CrossWordViewModel.Event.ShowHintWordsDialog -> {
                if (manager.findFragmentByTag(activity.hintWordsDialogFragmentTag) == null) {
                    runCatching {
                        activity.adController?.pauseBanners()
                        // The hint dialog is added by class with the event's args as its arguments
                        // bundle, so the fragment manager creates the instance.
                        manager.beginTransaction()
                            .setReorderingAllowed(true)
                            .add(HintWordsDialogFragment::class.java,
                                event.args,
                                activity.hintWordsDialogFragmentTag)
                            .commit()
                    }
                }
            }

            CrossWordViewModel.Event.ShowPauseDialog -> {
                if (manager.findFragmentByTag(activity.infinityGamePauseDialogFragmentTag) == null) {
                    // The timer is paused outside runCatching, so it stays paused even if showing
                    // the dialog fails.
                    activity.countDownTimerCustom.pause()
                    runCatching {
                        activity.adController?.pauseBanners()
                        val fragment = InfinityGamePauseDialogFragment()
                        fragment.setOnButtonClickedListener {
                            handlePauseDialogEvent(fragment, activity, it)
                        }
                        // The fragment is shown through the activity's supportFragmentManager,
                        // while the duplicate check above uses manager.
                        fragment.show(activity.supportFragmentManager, activity.infinityGamePauseDialogFragmentTag)
                    }
                }
            }
            is CrossWordViewModel.Event.ShowResultDialog -> {
                if (manager.findFragmentByTag(activity.resultDialogFragmentTag) == null) {
                    // Result data starts loading before the dialog is shown; the list from
                    // saveResultDataFlow becomes a flow whose upstream work runs on
                    // Dispatchers.IO.
                    activity.gameResultViewModel.loadResultData(saveResultDataFlow(event, activity)
                        .asFlow()
                        .flowOn(Dispatchers.IO)
                    )
                    runCatching {
                        activity.adController?.pauseBanners()
                        CrosswordGameResultDialogFragment()
                            .show(activity.supportFragmentManager, activity.resultDialogFragmentTag)
                    }
                }
            }

            is CrossWordViewModel.Event.ShowTutorialDialog -> {
                // Only the Infinity tutorial type is handled; banners are paused even when a
                // tutorial dialog is already showing, but the timer is paused only when a new one
                // is created.
                if (event.type == CrossWordViewModel.TutorialType.Infinity) {
                    activity.adController?.pauseBanners()
                    if (manager.findFragmentByTag(activity.tutorialDialogFragmentTag) == null) {
                        activity.countDownTimerCustom.pause()
                        runCatching {
                            EventLogger.sendEventLog("game_infinite_tutorial")
                            InfinityGameTutorialFragment()
                                .show(manager, activity.tutorialDialogFragmentTag)
                        }
                    }
                }
            }

            CrossWordViewModel.Event.StopInfinityGameReviewStageConfirmDialog -> {
                if (manager.findFragmentByTag(activity.stopReviewStageConfirmDialogFragmentTag) == null) {
                    runCatching {
                        manager.beginTransaction()
                            .setReorderingAllowed(true)
                            .add(ReviewStageConfirmDialog::class.java,
                                bundleOf("TYPE" to "Stop"),
                                activity.stopReviewStageConfirmDialogFragmentTag)
                            .commit()
                        // Without executing the pending add, the lookup just below would return
                        // null right after commit, and the confirm listener would never be set.
                        manager.executePendingTransactions()
                        val fragment = manager.findFragmentByTag(activity.stopReviewStageConfirmDialogFragmentTag)
                        // The listener is attached only if the fragment found is a
                        // ReviewStageConfirmDialog, so confirm leads to goToChooseGame.
                        if (fragment is ReviewStageConfirmDialog)
                            fragment.setOnClickConfirm { goToChooseGame(fragment, activity) }
                    }
                }
            }
        }
    }

}
