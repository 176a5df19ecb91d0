/*
 * Shows the crossword pause menu as a dialog that cannot be dismissed. It turns each button click
 * into a CrosswordGamePauseViewModel.Event and hands it to the caller's listener. The dialog
 * builds its view model through its own factory, binds it to the layout and calls initialize when
 * the view exists. When the player closes or retries, the view model reports whether settings
 * changed, and the event picks between Close and Restart from that. The fragment never dismisses
 * itself, so the listener must act on each event.
 */
package lib.wordbit.games

import lib.page.core.util.onThrottleClick
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import lib.wordbit.R
import lib.wordbit.databinding.FragmentCrosswordGamePauseDialogBinding

class CrosswordGamePauseDialogFragment : BaseCoreDialogFragment() {
    private var nullableBinding: FragmentCrosswordGamePauseDialogBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, because
     * nullableBinding is null outside those calls.
     */
    private val binding: FragmentCrosswordGamePauseDialogBinding get() = nullableBinding!!
    private val viewModel: CrosswordGamePauseViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The view model takes a GameSettingRepository and a GetCategoryUseCase built from the
             * fragment's context. A request for any other class fails.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(CrosswordGamePauseViewModel::class.java)) {
                    return CrosswordGamePauseViewModel(
                        GameSettingRepository(),
                        GetCategoryUseCase(requireContext())
                    ) as T
                }
                throw IllegalArgumentException()
            }
        }
    }
    /**
     * If no listener is set, the buttons do nothing. The listener is kept only in this instance,
     * so each new fragment needs it set again.
     */
    private var listener: ((CrosswordGamePauseViewModel.Event) -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = FragmentCrosswordGamePauseDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both this call and setCanceledOnTouchOutside(false) block outside touches and the back
        // key, so the menu buttons are the only way out.
        dialog?.setCancelable(false)
        EventLogger.sendEventLog("word_search_pause_popup")
        // This runs before the click handlers are attached, so isSettingChanged has a loaded view
        // model when it is asked.
        viewModel.initialize()
        binding.goToLeaderBoard.onThrottleClick {
            listener?.invoke(CrosswordGamePauseViewModel.Event.ShowLeaderBoard)
        }
        binding.replayTutorial.onThrottleClick {
            listener?.invoke(CrosswordGamePauseViewModel.Event.ReplayTutorial)
        }
        binding.goToHome.onThrottleClick {
            EventLogger.sendEventLog("word_search_pause_click_to_home")
            listener?.invoke(CrosswordGamePauseViewModel.Event.GoToHome)
        }
        binding.close.onThrottleClick {
            // Changed settings force a restart instead of a plain close
            val event = if (viewModel.isSettingChanged()) {
                // Close asks for Restart(true) only when settings changed. Retry instead passes
                // the check's result, either true or false.
                CrosswordGamePauseViewModel.Event.Restart(true)
            } else {
                EventLogger.sendEventLog("word_search_pause_close")
                CrosswordGamePauseViewModel.Event.Close
            }
            listener?.invoke(event)
        }
        binding.retry.onThrottleClick {
            EventLogger.sendEventLog("word_search_pause_click_to_restart")
            listener?.invoke(
                CrosswordGamePauseViewModel.Event.Restart(
                    viewModel.isSettingChanged()
                )
            )
        }
    }

    fun setOnButtonClickedListener(listener: (event: CrosswordGamePauseViewModel.Event) -> Unit) {
        this.listener = listener
    }
}
