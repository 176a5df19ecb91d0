/*
 * Shows a continue dialog over a crossword game that counts down from the view model's maxSecond
 * and, on reaching zero, calls the view model's cancel action and closes itself. The view model is
 * scoped to the activity, so its state outlives this dialog, and onViewCreated resets it before
 * any collector starts. The bonus seconds shown come from the hosting activity's config, and a
 * tooltip appears whenever the device keyguard is locked at resume.
 */
package lib.wordbit.games

import android.app.Dialog
import android.app.KeyguardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.getSystemService
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.databinding.FragmentCrosswordGameContinueDialogBinding

class CrosswordGameContinueDialogFragment : BaseCoreDialogFragment() {

    private var nullableBinding: FragmentCrosswordGameContinueDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = nullableBinding!!
    private val viewModel: CrosswordGameContinueViewModel by activityViewModels()

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Continue
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        nullableBinding = FragmentCrosswordGameContinueDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The host must be one of these two activities; any other host throws a ClassCastException
        // on the cast.
        val config = if (activity is AlphaCrossActivity) {
            (activity as AlphaCrossActivity).config
        } else {
            (activity as AlphaCrossInfinityActivity).config
        }

        binding.textView18.text = getString(R.string.game_time_attack_continue_plus_second, config.extendTime)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCancelable(false)
        // Runs before either coroutine below is launched, so both see the state left by this
        // reset.
        viewModel.resetState()

        if (GameUtils.isLocked(requireContext())) {
            EventLogger.sendEventLog("word_search_continue_popup_lock")
        } else {
            EventLogger.sendEventLog("word_search_continue_popup_unlock")
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block reruns on every return to RESUMED, so the tooltip check and its log event
            // repeat on each resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                binding.tooltip.visibility = if (requireContext().getSystemService<KeyguardManager>()?.isKeyguardLocked == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                EventLogger.sendEventLog("word_search_continue_lock_balloon")
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle cancels this upstream below STARTED; on return the state flow is
            // collected again and the countdown restarts from maxSecond.
            viewModel.stateFlow
                .map { it.maxSecond }
                .distinctUntilChanged()
                .flatMapLatest {
                    // Count down from the given second to 0, one step per second
                    flow {
                        // With maxSecond 3 this emits 3 at once, then 2, 1 and 0 one second apart;
                        // a negative value emits nothing.
                        for ((i, t) in (it downTo 0).withIndex()) {
                            if (i != 0) {
                                delay(1000)
                            }
                            emit(t)
                        }
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    viewModel.setCurrentSecond(it)

                    if (it == 0) {
                        // Only reached at zero, so the timeout acts like the cancel button before
                        // the dialog closes.
                        viewModel.onClickCancel()
                        dismiss()
                    }
                }
        }
    }
}
