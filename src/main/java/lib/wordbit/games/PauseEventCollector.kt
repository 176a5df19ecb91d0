/*
 * Turns pause-dialog events into actions on the game activity. Most branches close the pause
 * dialog through OnCreate6Helper and call onDone. Leaving branches then finish the activity and
 * post an EventBus event. Restart needs network. With network it asks for confirmation before
 * wiping this user's infinity save and recreating the activity. Without network it exits and posts
 * NoInternetEvent. ReplayTutorial hands over to the tutorial dialog without calling onDone.
 * ShowLeaderBoard opens the leaderboard and leaves the pause dialog as it is.
 */
package lib.wordbit.games

import android.app.AlertDialog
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

class PauseEventCollector(
    private val onDone: () -> Unit,
    private val activity: AlphaCrossInfinityActivity,
) : FlowCollector<CrosswordGamePauseViewModel.Event> {

    override suspend fun emit(value: CrosswordGamePauseViewModel.Event) {
        when (value) {
            CrosswordGamePauseViewModel.Event.Close -> {
                // onDone runs before the dialog is dismissed.
                onDone()
                OnCreate6Helper.dismissPauseDialog(activity)
            }

            CrosswordGamePauseViewModel.Event.GoToHome -> {
                AppManager.onGoToHome(activity)
                onDone()
                OnCreate6Helper.dismissPauseDialog(activity)
                // finish comes before the post, so ChooseCloseEvent is sent once this activity is
                // already finishing.
                activity.finish()
                EventBus.getDefault().post(ChooseCloseEvent())
            }

            CrosswordGamePauseViewModel.Event.ReplayTutorial -> {
                OnCreate6Helper.dismissPauseDialog(activity)
                // Banners pause while the tutorial dialog shows. onDone is not called here.
                activity.adController?.pauseBanners()
                activity._viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.Infinity)
            }

            is CrosswordGamePauseViewModel.Event.Restart -> {
                if (GameUtils.isNetworkAvailable()) {
                    // The dialog is built on the main thread, since emit may run on another
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        AlertDialog.Builder(activity).setTitle("CAUTION")
                            .setMessage(R.string.game_time_attack_pause_restart_to_reset)
                            .setPositiveButton("RESTART") { _, _ ->
                                Toast.makeText(
                                    activity,
                                    R.string.game_time_attack_pause_restart_to_reset,
                                    Toast.LENGTH_LONG
                                ).show()
                                EventLogger.sendEventLog("word_search_infinite_change_setting")
                                onDone()
                                OnCreate6Helper.dismissPauseDialog(activity)
                                // The save file name includes the user id, so only the current
                                // user's infinity save is removed. initUserData and recreate then
                                // restart the game from fresh data.
                                UserDataManager.deleteSaveFile("word_search_infinity_${UserDataManager.getUserId()}.bin")
                                activity.initUserData()
                                activity.recreate()
                            }
                            .setNegativeButton(R.string.cancel, null).show()
                    }
                    // Returning here keeps the no-network exit below from running after the dialog
                    // is shown.
                    return
                }
                // Without network the game does not restart. It closes and reports NoInternetEvent
                // instead.
                onDone()
                OnCreate6Helper.dismissPauseDialog(activity)
                activity.finish()
                EventBus.getDefault().post(NoInternetEvent())
            }

            CrosswordGamePauseViewModel.Event.ShowLeaderBoard -> {
                // The pause dialog stays open and onDone is not called.
                val intent = Intent(activity, LeaderBoardActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
