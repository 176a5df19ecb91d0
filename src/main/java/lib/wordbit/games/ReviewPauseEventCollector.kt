/*
 * Turns pause-menu events from a flow into actions on the infinity review activity. Close,
 * GoToHome and offline Restart call the onFinished callback and release PauseHelper.
 * ReplayTutorial only releases PauseHelper, and ShowLeaderBoard does neither, so it leaves the
 * pause state as it is. When online, Restart asks for confirmation on the main thread. If the user
 * confirms, it selects a new save file, reloads user data and recreates the activity. When
 * offline, it finishes the activity and posts NoInternetEvent.
 */
package lib.wordbit.games

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.games.saves.UserDataManager
import org.greenrobot.eventbus.EventBus

class ReviewPauseEventCollector(private val onFinished: () -> Unit, private val activity: AlphaCrossReviewInfinityActivity) :
    FlowCollector<CrosswordGamePauseViewModel.Event> {

    override suspend fun emit(value: CrosswordGamePauseViewModel.Event) = handlePauseEvent(value)

    /**
     * Runs when the user presses RESTART in the caution dialog; it shows the reset toast and
     * clears the pause state before switching save files.
     */
    private fun onRestartConfirmed(
        activity: AlphaCrossReviewInfinityActivity,
        onFinished: () -> Unit,
        it: DialogInterface,
        which: Int
    ) {
        Toast.makeText(activity, R.string.game_time_attack_pause_restart_to_reset, Toast.LENGTH_LONG).show()
        EventLogger.sendEventLog("word_search_infinite_change_setting")
        onFinished()
        PauseHelper.release(activity)

        // The file name is built from the current save key, so key "abc" gives
        // word_search_infinity_abc.bin; the selection happens before initUserData and recreate, so
        // both run after the switch.
        UserDataManager.selectFile("word_search_infinity_" + UserDataManager.getSaveKey() + ".bin")
        activity.initUserData()
        activity.recreate()
    }

    suspend fun handlePauseEvent(it: CrosswordGamePauseViewModel.Event) {
        when (it) {
            CrosswordGamePauseViewModel.Event.Close -> {
                // Close only dismisses the pause state and navigates nowhere.
                onFinished()
                PauseHelper.release(activity)
            }

            CrosswordGamePauseViewModel.Event.GoToHome -> {
                AppManager.getInstance().openMainLocked(activity)
                onFinished()
                PauseHelper.release(activity)

                // RESULT_CANCELED is set before finish, so the calling activity receives a cancel
                // result; ChooseCloseEvent then goes to subscribers on the default bus.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                EventBus.getDefault().post(ChooseCloseEvent())
            }

            CrosswordGamePauseViewModel.Event.ReplayTutorial -> {
                PauseHelper.release(activity)
                activity.adController?.pauseBanners()
                // Banners are paused before the tutorial is requested, and onFinished is not
                // called here, unlike in Close and GoToHome.
                activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.Infinity)
            }

            is CrosswordGamePauseViewModel.Event.Restart -> {
                if (GameUtils.isInternetConnected()) {
                    // AlertDialog has to be built and shown on the main thread, and this suspend
                    // method may be running on another dispatcher.
                    withContext(Dispatchers.Main) {
                        AlertDialog.Builder(activity)
                            .setTitle("CAUTION")
                            .setMessage(R.string.game_time_attack_pause_restart_to_reset)
                            .setPositiveButton("RESTART") { it, which -> onRestartConfirmed(activity, onFinished, it, which) }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
                } else {
                    // With no connection no dialog is shown: the pause state is cleared, the
                    // activity finishes and NoInternetEvent is posted.
                    onFinished()
                    PauseHelper.release(activity)
                    activity.finish()
                    EventBus.getDefault().post(NoInternetEvent())
                }
            }

            CrosswordGamePauseViewModel.Event.ShowLeaderBoard -> {
                activity.startActivity(Intent(activity, LeaderBoardActivity::class.java))
            }
        }
    }

}
