/*
 * Turns game view model events into dialogs on the crossword activity and handles the pause
 * dialog's buttons. Each Show event first looks up its fragment tag and shows a dialog only when
 * none with that tag exists, so repeated events do not stack copies. Several branches also pause
 * the countdown timer and ad banners. The result branch copies the activity's quiz map into the
 * result view model and hands it a flow that builds the score summary before the dialog opens.
 * Pause choices resume the game, leave it, replay the tutorial, or restart after a native ad.
 */
package lib.wordbit.games

import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import lib.page.core.util.EventLogger
import lib.wordbit.R

import org.greenrobot.eventbus.EventBus

class AlphaCrossEventCollector(
    private val activity: AlphaCrossActivity,
    private val fragmentManager: FragmentManager
) : FlowCollector<CrossWordViewModel.Event> {

    override suspend fun emit(value: CrossWordViewModel.Event) {
        handleGameEvent(value)
    }

    private fun handleGameEvent(event: CrossWordViewModel.Event) {
        when(event) {
            is CrossWordViewModel.Event.ShowTutorialDialog -> {
                // Only the time-attack tutorial type is handled; other tutorial types pass through
                // with no action.
                if (event.tutorialType == CrossWordViewModel.TutorialType.TimeAttack) {
                    activity.adController?.pauseBanners()
                    if (fragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) == null) {
                        activity.countDownTimerCustom.pause()
                        // runCatching discards any exception thrown by show instead of letting it
                        // propagate out of the collector.
                        runCatching {
                            TutorialDialogFragment().show(fragmentManager, activity.tutorialDialogFragmentTag)
                        }
                    }
                }
            }
            CrossWordViewModel.Event.ShowContinueDialog -> {
                // Unlike the tutorial and pause dialogs, the countdown timer is not paused here;
                // only banners are.
                if (fragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) == null) {
                    runCatching {
                        activity.adController?.pauseBanners()
                        CrosswordGameContinueDialogFragment().show(fragmentManager, activity.continueDialogFragmentTag)
                    }
                }
            }
            is CrossWordViewModel.Event.ShowResultDialog -> {
                // The map is cleared and refilled so it mirrors the activity's quiz map. Values
                // are normalized: a null second element becomes an empty string, and a third
                // element that is not an Int becomes 0. For example, Triple(a, null, 5L) turns
                // into Triple(a, "", 0).
                activity.gameResultViewModel.quizMap.clear()
                activity.gameResultViewModel.quizMap.putAll(activity.quizMap.mapValues { (_, t) -> Triple(t.first, t.second ?: "", t.third as? Int ?: 0) })
                if (fragmentManager.findFragmentByTag(activity.resultDialogFragmentTag) == null) {
                    // The flow is cold, and flowOn(Dispatchers.IO) moves its body, including
                    // building the result, onto the IO dispatcher. It emits Loading and then
                    // Content, and it is handed over before the dialog is shown.
                    activity.gameResultViewModel.loadResultData(flow {
                        emit(LCE.Loading)
                        // A new best stores the current total score as bestScore, with rankUpCount
                        // 0 and isFirst false. Otherwise the Score variant carries the current
                        // score and the event's stored best separately.
                        val result = if (event.isNewBest) {
                            EventLogger.sendEventLog("word_search_result_new_best")
                            CrosswordGameResultDialogFragment.GameResult.NewBest(
                                rankUpCount = 0,
                                isFirst = false,
                                bestScore = activity.totalScore.toLong(),
                                stageCount = activity.stage.value,
                                answeredWords = activity._viewModel.correctWords.value,
                                elapsedTime = activity.formatMillis(event.playTimeMillis),
                                maxCombo = activity.maxCombo,
                                data = event.data
                            )
                        } else {
                            CrosswordGameResultDialogFragment.GameResult.Score(
                                currentScore = activity.totalScore.toLong(),
                                bestScore = event.bestScore,
                                stageCount = activity.stage.value,
                                answeredWords = activity._viewModel.correctWords.value,
                                elapsedTime = activity.formatMillis(event.playTimeMillis),
                                maxCombo = activity.maxCombo,
                                data = event.data
                            )
                        }
                        emit(LCE.Content(result))
                    }.flowOn(Dispatchers.IO))
                    runCatching {
                        CrosswordGameResultDialogFragment().show(activity.supportFragmentManager, activity.resultDialogFragmentTag)
                    }
                }
            }
            CrossWordViewModel.Event.ShowPauseDialog -> {
                if (fragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) == null) {
                    // The timer pauses before the dialog is created. It resumes only through
                    // release() for Close and GoToHome, or inside Restart's applyChoice.
                    activity.countDownTimerCustom.pause()
                    runCatching {
                        activity.adController?.pauseBanners()
                        CrosswordGamePauseDialogFragment().apply {
                            // this@apply passes the dialog itself, so handlePauseChoice can
                            // dismiss it or start activities from it.
                            setOnButtonClickedListener { event -> handlePauseChoice(this@apply, event) }
                        }.show(fragmentManager, activity.pauseDialogFragmentTag)
                    }
                }
            }
            CrossWordViewModel.Event.ShowNewSeasonDialog -> {
                activity.adController?.pauseBanners()
                if (fragmentManager.findFragmentByTag(activity.timeAttackNewSeasonDialogFragment) == null) {
                    activity.countDownTimerCustom.pause()
                    runCatching {
                        TimeAttackNewSeasonDialogFragment().show(
                            activity.supportFragmentManager,
                            activity.timeAttackNewSeasonDialogFragment
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Close, GoToHome and ReplayTutorial dismiss the dialog at once. Restart dismisses it only
     * after the native ad. ShowLeaderBoard leaves it open over the paused game.
     */
    private fun handlePauseChoice(fragment: CrosswordGamePauseDialogFragment, event: CrosswordGamePauseViewModel.Event) {

        // Undoes the pause: the ad controller reattaches to the activity and the countdown
        // resumes.
        fun release() {
            activity.adController?.attachActivity(activity)
            activity.countDownTimerCustom.resume()
        }

        when(event) {
            CrosswordGamePauseViewModel.Event.Close -> {
                release()
                fragment.dismiss()
            }
            CrosswordGamePauseViewModel.Event.GoToHome -> {
                release()
                fragment.dismiss()
                activity.finish()
            }
            // No release here, so the timer stays paused while the view model is asked to show the
            // time-attack tutorial.
            CrosswordGamePauseViewModel.Event.ReplayTutorial -> {
                fragment.dismiss()
                activity.adController?.pauseBanners()
                activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.TimeAttack)
            }
            is CrosswordGamePauseViewModel.Event.Restart -> {

                // Runs after the ad. With a network it recreates the activity to restart; without
                // one it finishes the activity and posts NoInternetEvent. Media playback is
                // started again in both cases.
                fun applyChoice() {
                    if (GameUtils.isNetworkAvailable()) {
                        // A changed setting only produces a toast and a log; the restart itself
                        // happens through recreate below.
                        if (event.isSettingChanged) {

                            Toast.makeText(activity, R.string.game_time_attack_pause_restart_to_reset, Toast.LENGTH_LONG).show()
                            EventLogger.sendEventLog("word_search_change_setting")
                        }
                        // The dialog is released and dismissed only if its tag is still registered
                        // when this callback runs.
                        if (fragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) != null) {
                            release()
                            fragment.dismiss()
                        }
                        activity.recreate()
                    } else {
                        if (fragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) != null) {
                            release()
                            fragment.dismiss()
                        }
                        activity.finish()
                        EventBus.getDefault().post(NoInternetEvent())
                    }
                    runCatching { activity.mediaPlayer?.start() }
                }

                // Music is paused for the native ad, and applyChoice starts it again once
                // showNativeAd calls afterWork.
                runCatching { activity.mediaPlayer?.pause() }
                activity.showNativeAd(action = "game_choose_move", afterWork = { applyChoice() })
            }
            CrosswordGamePauseViewModel.Event.ShowLeaderBoard -> {
                // Started from the fragment, so the pause dialog stays open and the timer stays
                // paused.
                fragment.startActivity(Intent(activity, LeaderBoardActivity::class.java))
            }
        }
    }
}
