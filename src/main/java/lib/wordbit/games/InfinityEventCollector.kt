/*
 * Turns events from CrossWordViewModel into dialogs on the infinity game screen and acts on button
 * clicks from the pause dialog. emit casts each value and passes it to handleEvent. Each branch
 * first asks the FragmentManager for a fragment under that dialog's tag from the activity, so a
 * repeated event does nothing while that dialog exists. Creating the dialog is wrapped in
 * runCatching, so a throw from show or commit is swallowed and that event is dropped. Pause-dialog
 * clicks go to handlePauseEvent in the companion, which can ask the activity's view model to open
 * further dialogs.
 */
package lib.wordbit.games

import android.content.Intent

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.add
import androidx.fragment.app.commit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import lib.page.core.util.EventLogger
import lib.wordbit.games.infinity.InfinityGamePauseDialogFragment
import lib.wordbit.games.infinity.InfinityGamePauseViewModel
import lib.wordbit.games.infinity.InfinityGameResetDialogFragment
import lib.wordbit.games.infinity.InfinityGameSelectWordLevelDialogFragment
import lib.wordbit.games.infinity.InfinityGameTutorialFragment
import lib.wordbit.games.infinity.ReviewStageConfirmDialog

internal class InfinityEventCollector<T>(
    private val activity: AlphaCrossInfinityActivity,
    private val manager: FragmentManager
) : FlowCollector<T> {

    /**
     * The collector must only receive CrossWordViewModel.Event values; any other value throws
     * ClassCastException here before anything is shown.
     */
    override suspend fun emit(value: T) {
        val event = value as CrossWordViewModel.Event
        handleEvent(event)
    }

    // 다이얼로그 표시 중 발생한 예외는 무시한다
    private suspend fun handleEvent(event: CrossWordViewModel.Event) {
        when (event) {
            is CrossWordViewModel.Event.ShowTutorialDialog -> {
                // Only the Infinity tutorial type is handled; any other type skips the whole
                // branch, including the banner pause.
                if (event.tutorialType == CrossWordViewModel.TutorialType.Infinity) {
                    // Banners are paused even when the tutorial is already showing, while the
                    // timer pause and the show happen only when no fragment holds the tutorial
                    // tag.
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

            // Banners are paused only when no continue dialog exists, and inside runCatching,
            // unlike the tutorial branch.
            CrossWordViewModel.Event.ShowContinueDialog -> {
                if (manager.findFragmentByTag(activity.continueDialogFragmentTag) == null) {
                    runCatching {
                        activity.adController?.pauseBanners()
                        CrosswordGameContinueDialogFragment()
                            .show(manager, activity.continueDialogFragmentTag)
                    }
                }
            }

            is CrossWordViewModel.Event.ShowResultDialog -> {
                if (manager.findFragmentByTag(activity.resultDialogFragmentTag) == null) {
                    // The flow is cold, so none of this builder runs until gameResultViewModel
                    // collects it. flowOn(Dispatchers.IO) moves the whole builder, including the
                    // activity reads and ScoreConn.addScoreData, onto an IO thread. It emits
                    // Loading, then one Content: NewBest when event.isNewBest is true, otherwise
                    // Score with event.bestScore.
                    val resultFlow = flow<LCE<CrosswordGameResultDialogFragment.GameResult>> {
                        emit(LCE.Loading)
                        if (event.isNewBest) {
                            EventLogger.sendEventLog("word_search_infinite_result_new_best")
                            emit(
                                LCE.Content(
                                    CrosswordGameResultDialogFragment.GameResult.NewBest(
                                        0,
                                        false,
                                        bestScore = activity.totalScore.toLong(),
                                        stageCount = activity.stage.value,
                                        answeredWords = activity._viewModel.correctWords.value,
                                        elapsedTime = activity.formatMillis(event.elapsedMillis),
                                        maxCombo = activity.maxCombo,
                                        data = event.scoreData
                                    )
                                )
                            )
                        } else {
                            // Score data is handed to ScoreConn only in the non-best case; the
                            // new-best case only logs.
                            ScoreConn.addScoreData(event.scoreData)
                            emit(
                                LCE.Content(
                                    CrosswordGameResultDialogFragment.GameResult.Score(
                                        currentScore = activity.totalScore.toLong(),
                                        bestScore = event.bestScore,
                                        stageCount = activity.stage.value,
                                        answeredWords = activity._viewModel.correctWords.value,
                                        elapsedTime = activity.formatMillis(event.elapsedMillis),
                                        maxCombo = activity.maxCombo,
                                        data = event.scoreData
                                    )
                                )
                            )
                        }
                    }
                        .flowOn(Dispatchers.IO)

                    // The flow is passed to the view model before the dialog is created, and this
                    // call sits outside runCatching.
                    activity.gameResultViewModel.loadResultData(resultFlow)

                    runCatching {
                        activity.adController?.pauseBanners()
                        // The duplicate check above queries manager, so it finds this dialog only
                        // when manager is the activity's supportFragmentManager.
                        CrosswordGameResultDialogFragment()
                            .show(activity.supportFragmentManager, activity.resultDialogFragmentTag)
                    }
                }
            }

            CrossWordViewModel.Event.ShowPauseDialog -> {
                if (manager.findFragmentByTag(activity.infinityGamePauseDialogFragmentTag) == null) {
                    // The timer is paused outside runCatching, so it stays paused even if creating
                    // or showing the dialog throws.
                    activity.countDownTimerCustom.pause()
                    runCatching {
                        activity.adController?.pauseBanners()
                        val infinityGamePauseDialogFragment = InfinityGamePauseDialogFragment()
                        // The listener captures this fragment instance so each click can dismiss
                        // the same dialog it came from.
                        infinityGamePauseDialogFragment.setOnButtonClickedListener {
                            it.handlePauseEvent(infinityGamePauseDialogFragment, activity)
                        }
                        infinityGamePauseDialogFragment.show(
                            activity.supportFragmentManager,
                            activity.infinityGamePauseDialogFragmentTag
                        )
                    }
                }
            }

            is CrossWordViewModel.Event.ShowHintWordsDialog -> {
                if (manager.findFragmentByTag(activity.hintWordsDialogFragmentTag) == null) {
                    runCatching {
                        activity.adController?.pauseBanners()
                        // The dialog is added by a transaction carrying the event's args rather
                        // than by show; commit schedules the add instead of running it at once.
                        manager.commit {
                            setReorderingAllowed(true)
                            add<HintWordsDialogFragment>(
                                args = event.args,
                                tag = activity.hintWordsDialogFragmentTag
                            )
                        }
                    }
                }
            }

            is CrossWordViewModel.Event.ShowInfinityGameChangeLevelDialog -> {
                if (manager.findFragmentByTag(activity.changeLevelDialogFragmentTag) == null) {
                    runCatching {
                        manager.commit {
                            setReorderingAllowed(true)
                            // The two event flags reach the fragment as Boolean arguments under
                            // the keys canClaimReward and shouldShowNativeAd.
                            add<InfinityGameSelectWordLevelDialogFragment>(
                                args = bundleOf(
                                    "canClaimReward" to event.canClaimReward,
                                    "shouldShowNativeAd" to event.shouldShowNativeAd
                                ),
                                tag = activity.changeLevelDialogFragmentTag
                            )
                        }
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

            CrossWordViewModel.Event.ShowInfinityGameReviewStageConfirmDialog -> {
                if (manager.findFragmentByTag(activity.reviewStageConfirmDialogFragmentTag) == null) {
                    runCatching {
                        manager.commit {
                            setReorderingAllowed(true)
                            add<ReviewStageConfirmDialog>(
                                args = bundleOf("TYPE" to "Skip"),
                                tag = activity.reviewStageConfirmDialogFragmentTag
                            )
                        }
                        // Running the pending transaction now lets the lookup that follows return
                        // the new dialog, so onClickConfirm can be set on it.
                        manager.executePendingTransactions()
                        val dialog =
                            manager.findFragmentByTag(activity.reviewStageConfirmDialogFragmentTag)
                        if (dialog is ReviewStageConfirmDialog) {
                            // Confirm logs the skip, dismisses the dialog, then starts the next
                            // stage on the activity.
                            dialog.onClickConfirm = {
                                EventLogger.sendEventLog("word_search_infinite_skip_review_stage")
                                dialog.dismiss()
                                activity.startNextStage()
                            }
                        }
                    }
                }
            }

            // The stop event and every other event type are matched and ignored.
            CrossWordViewModel.Event.StopInfinityGameReviewStageConfirmDialog -> {
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Extension on the pause event, called from the dialog's click listener, that maps each
         * button to an action on the dialog and the activity.
         */
        private fun InfinityGamePauseViewModel.Event.handlePauseEvent(
            fragment: InfinityGamePauseDialogFragment,
            activity: AlphaCrossInfinityActivity
        ) {
            // When adController is null this does nothing; Close and GoToHome call it before
            // dismissing.
            fun showInterstitialAd() = activity.adController?.attachActivity(activity)

            when (this) {
                InfinityGamePauseViewModel.Event.Close -> {
                    showInterstitialAd()
                    fragment.dismiss()
                }

                // Leaderboard and restart clicks do nothing here, and the pause dialog stays open.
                InfinityGamePauseViewModel.Event.ShowLeaderBoard,
                is InfinityGamePauseViewModel.Event.Restart -> {
                }

                // The dialog is dismissed and user data saved before false is passed to
                // showInfinityGameSelectLevelDialog.
                InfinityGamePauseViewModel.Event.ChangeLevel -> {
                    fragment.dismiss()
                    activity.saveUserData()
                    activity._viewModel.showInfinityGameSelectLevelDialog(false)
                }

                // The pause dialog closes before the reset confirmation is requested, so the two
                // are not shown together.
                InfinityGamePauseViewModel.Event.ShowResetConfirm -> {
                    fragment.dismiss()
                    activity._viewModel.showInfinityGameResetLevelDialog()
                }

                // The background editor is started from the fragment without dismissing it, so the
                // pause dialog is still open when the user comes back.
                InfinityGamePauseViewModel.Event.SelectImages -> {
                    fragment.startActivity(
                        Intent(
                            activity,
                            EditBackgroundActivity::class.java
                        )
                    )
                }

                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                InfinityGamePauseViewModel.Event.GoToHome -> {
                    showInterstitialAd()
                    fragment.dismiss()
                    activity.finish()
                }

                // Banners are paused here and again by the ShowTutorialDialog branch when the
                // tutorial request comes back through this collector.
                InfinityGamePauseViewModel.Event.ReplayTutorial -> {
                    fragment.dismiss()
                    activity.adController?.pauseBanners()
                    activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.Infinity)
                }
            }
        }
    }
}
