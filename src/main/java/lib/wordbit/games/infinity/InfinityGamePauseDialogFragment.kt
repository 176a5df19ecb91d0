/*
 * Shows the infinity game's pause menu as a dialog that tapping outside won't cancel. Each menu
 * button tap logs an event and passes the matching event to one listener that the host registers
 * through setOnButtonClickedListener. The view model's event flow adds only SelectImages requests.
 * Dismissing the dialog resumes the clock when the host is AlphaCrossInfinityActivity.
 */
package lib.wordbit.games.infinity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.FragmentInfinityGamePauseDialogBinding

class InfinityGamePauseDialogFragment : BaseCoreDialogFragment() {

    private var nullableBinding: FragmentInfinityGamePauseDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = nullableBinding!!
    private val viewModel by viewModels<InfinityGamePauseViewModel>()
    /**
     * Kept only in memory, not in saved state, so after the fragment is recreated it is null until
     * the host sets it again; until then taps are logged but do nothing else.
     */
    private var listener: ((InfinityGamePauseViewModel.Event) -> Unit)? = null

    override fun getTheme() = R.style.TransparentBackgroundDialogTheme_Result

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = FragmentInfinityGamePauseDialogBinding.inflate(inflater, container, false).apply {
            viewModel = this@InfinityGamePauseDialogFragment.viewModel
            // Binding to the view lifecycle rather than the fragment's stops bound expressions
            // from updating a destroyed view.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment, which may outlive its view, from holding
        // the old view tree.
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()

        binding.goToHome.onThrottleClick {
            EventLogger.sendEventLog("game_infinite_settings_home")
            listener?.invoke(InfinityGamePauseViewModel.Event.GoToHome)
        }
        binding.close.onThrottleClick {
            EventLogger.sendEventLog("game_infinite_settings_close")
            listener?.invoke(InfinityGamePauseViewModel.Event.Close)
        }
        binding.replayTutorial.onThrottleClick {
            EventLogger.sendEventLog("game_infinite_settings_tutorial")
            listener?.invoke(InfinityGamePauseViewModel.Event.ReplayTutorial)
        }
        binding.selectLevel.onThrottleClick {
            EventLogger.sendEventLog("game_infinite_settings_select_level")
            listener?.invoke(InfinityGamePauseViewModel.Event.ChangeLevel)
        }

        binding.selectImages.onThrottleClick {
            EventLogger.sendEventLog("game_infinite_settings_select_image")
            listener?.invoke(InfinityGamePauseViewModel.Event.SelectImages)
        }

        binding.resetLevel.onThrottleClick {
            EventLogger.sendEventLog("game_infinite_settings_reset_level")
            listener?.invoke(InfinityGamePauseViewModel.Event.ShowResetConfirm)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle defaults to STARTED, so collection pauses while the dialog is
            // stopped and restarts when it returns.
            viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { event: InfinityGamePauseViewModel.Event ->
                // Only image selection requests from the view model are forwarded to the listener
                when (event) {
                    InfinityGamePauseViewModel.Event.SelectImages -> {}
                    else -> return@collect
                }
                // For example, a SelectImages from the flow reaches the listener just as a tap on
                // selectImages does, but any other flow event is dropped.
                listener?.invoke(event)
            }
        }
    }

    /** The infinite game's clock goes on once the menu closes (as after its tutorial). */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        // The safe cast means a host of another activity type gets no clock resume, and no crash.
        super.onDismiss(dialog)
        (activity as? lib.wordbit.games.AlphaCrossInfinityActivity)?.resumeClock()
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnButtonClickedListener(listener: (InfinityGamePauseViewModel.Event) -> Unit) {
        this.listener = listener
    }

}
