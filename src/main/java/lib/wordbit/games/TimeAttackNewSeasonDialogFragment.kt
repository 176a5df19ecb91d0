/*
 * Shows a dialog for a new time-attack season that the user cannot cancel, and acts on the events
 * its view model emits. The view model is built with a GameSettingRepository and bound to the
 * inflated layout. Its event flow is collected only while the view is at least started.
 * Challenging clears the new-season flag, cancels a notification and hands off to
 * AlphaCrossActivity; "next time" finishes the host activity.
 */
package lib.wordbit.games

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentTimeAttackNewSeasonDialogBinding

class TimeAttackNewSeasonDialogFragment : BaseCoreDialogFragment() {

    /**
     * The factory only builds TimeAttackNewSeasonViewModel; a request for any other class throws
     * IllegalArgumentException.
     */
    private val viewModel: TimeAttackNewSeasonViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(TimeAttackNewSeasonViewModel::class.java)) {
                    return TimeAttackNewSeasonViewModel(
                        GameSettingRepository()
                    ) as T
                }
                throw IllegalArgumentException()
            }
        }
    }
    private var _binding: FragmentTimeAttackNewSeasonDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns the backing field.
     */
    private val binding: FragmentTimeAttackNewSeasonDialogBinding
        get() = _binding!!

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With this off, the back key and taps outside the dialog do not dismiss it.
        isCancelable = false
        // Consume the back key release so the dialog cannot be closed with it
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                true
            } else {
                false
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimeAttackNewSeasonDialogBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            viewModel = this@TimeAttackNewSeasonDialogFragment.viewModel
            // Data binding needs a lifecycle owner so the layout can observe LiveData exposed by
            // the view model.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view falls below STARTED and restarts
            // when it returns, so events are handled only while the dialog is visible.
            viewModel.event
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    handleEvent(it)
                }
        }
    }

    private fun handleEvent(event: TimeAttackNewSeasonViewModel.Event) {
        when (event) {
            TimeAttackNewSeasonViewModel.Event.ChallengeNow -> {
                // commit = true writes synchronously, so the flag is stored before the dialog goes
                // away.
                SharedPreferenceManager.getPrefs().edit(commit = true) {
                    putBoolean("START_NEW_SEASON", false)
                }
                // Any exception thrown while cancelling the notification is swallowed.
                runCatching {
                    NotificationManagerCompat
                        .from(requireContext())
                        .cancel(getNotificationId())
                }
                val activity = requireActivity()
                // If the host is another activity, only the flag and notification change and the
                // dialog stays open.
                if(activity is AlphaCrossActivity) {
                    // The flag defaults to true when it has never been stored, so the tutorial
                    // shows the first time.
                    val canShowTutorial = SharedPreferenceManager.getBoolean("SHOW_TIME_ATTACK_TUTORIAL", true)
                    dismiss()
                    if(canShowTutorial) {
                        activity.showTutorialFromNewSeasonBanner()
                    } else {
                        activity.giveRewardAndPlayAnimationForNewSeason()
                        activity.resumeTimer()
                    }
                }
            }
            TimeAttackNewSeasonViewModel.Event.NextTime -> {
                val activity = requireActivity()
                // Leaves the whole screen, not just the dialog.
                activity.finish()
                dismiss()
            }
            TimeAttackNewSeasonViewModel.Event.Close -> {
                dismiss()
            }
        }
    }
}
