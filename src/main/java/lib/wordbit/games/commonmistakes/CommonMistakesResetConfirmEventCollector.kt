/*
 * Turns the reset view model's events into actions on the dialog. A Dismiss event with
 * shouldRestart set shows a toast and recreates the host game activity. Otherwise it reopens the
 * pause dialog. In both cases the confirmation dialog is then dismissed.
 */
package lib.wordbit.games.commonmistakes

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.ToastUtil2
import lib.wordbit.R

class CommonMistakesResetConfirmEventCollector(
    private val resetDialog: CommonMistakesResetConfirmDialogFragment,
): FlowCollector<CommonMistakesResetConfirmViewModel.Event> {

    override suspend fun emit(value: CommonMistakesResetConfirmViewModel.Event) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: CommonMistakesResetConfirmViewModel.Event) {
        when (event) {
            is CommonMistakesResetConfirmViewModel.Event.Dismiss -> {
                if(event.shouldRestart) {
                    // requireActivity throws if the dialog is no longer attached when the event
                    // arrives.
                    val activity = resetDialog.requireActivity()
                    // Any other host gets no toast and no restart, but the dialog below is still
                    // dismissed.
                    if(activity is CommonMistakesActivity) {
                        ToastUtil2.message(resetDialog.getString(R.string.game_time_attack_reset_complete), Toast.LENGTH_LONG)
                        // The flag is set before recreate(), so the teardown runs with it already
                        // true.
                        activity.shouldSkipSaveData = true
                        activity.recreate()
                    }
                } else {
                    val fragment: BaseCoreDialogFragment = CommonMistakesPauseDialogFragment()
                    // The pause dialog goes on the same parent manager before this dialog is
                    // dismissed.
                    fragment.show(resetDialog.parentFragmentManager, "CommonMistakesPauseDialogFragment")
                }
                resetDialog.dismiss()
            }
        }
    }
}
