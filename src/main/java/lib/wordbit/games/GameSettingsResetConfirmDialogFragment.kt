/*
 * Confirms the reset of all game data with an OK/cancel dialog. OK runs
 * GameSettingRepository().reset() and shows a toast only if it succeeds; cancel just closes the
 * dialog.
 */
package lib.wordbit.games

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.wordbit.R

/**
 * Asks before every game setting, score and save is reset.
 */
class GameSettingsResetConfirmDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = GameSettingsResetConfirmDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.game_setting_reset_confirm)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val app = requireActivity().applicationContext
                // The activity's scope runs the reset, not the dialog's, so the reset keeps going
                // after the dialog closes on OK. The application context is taken first, so the
                // toast does not need the fragment to still be attached.
                requireActivity().lifecycleScope.launch {
                    GameSettingRepository().reset().onSuccess {
                        Toast.makeText(app, R.string.game_setting_reset_done, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
