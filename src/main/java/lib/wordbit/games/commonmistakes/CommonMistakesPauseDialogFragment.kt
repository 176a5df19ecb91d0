/*
 * Shows a dialog data-bound to a fragment-scoped view model and turns that view model's events
 * into navigation. A coroutine tied to the view lifecycle collects the event flow and passes each
 * event to handleEvent. Depending on the event, the dialog closes, the host activity finishes or
 * is recreated, or the tutorial replays. It can also be replaced by a reset confirmation dialog,
 * or it starts the background editor.
 */
package lib.wordbit.games.commonmistakes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentCommonMistakesPauseDialogBinding
import lib.wordbit.games.EditBackgroundActivity
import lib.wordbit.games.EditBackgroundViewModel

class CommonMistakesPauseDialogFragment : BaseCoreDialogFragment() {
    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    private var _binding: FragmentCommonMistakesPauseDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val _viewModel: CommonMistakesPauseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCommonMistakesPauseDialogBinding.inflate(inflater, container, false)
        binding.apply {
            viewModel = _viewModel
            // Giving the binding the view lifecycle lets the layout's expressions observe LiveData
            // exposed by the view model.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy isn't kept alive while the fragment instance
        // remains.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED and restarts when
            // it returns to that state. flowOn moves only upstream work to IO, so handleEvent
            // still runs on the scope's main thread and may touch UI.
            _viewModel.event
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.IO)
                .collect(FlowCollector { event: CommonMistakesPauseViewModel.Event ->
                    this@CommonMistakesPauseDialogFragment.handleEvent(event)
                })
        }
    }

    private fun handleEvent(event: CommonMistakesPauseViewModel.Event) {
        when (event) {
            is CommonMistakesPauseViewModel.Event.Close -> {
                dismiss()
            }

            is CommonMistakesPauseViewModel.Event.GoToHome -> {
                requireActivity().finish()
            }

            is CommonMistakesPauseViewModel.Event.ReplayTutorial -> {
                val activity = requireActivity()
                // With any other host activity this event does nothing, not even dismissing the
                // dialog.
                if (activity is CommonMistakesActivity){
                    dismiss()
                    activity.showTutorial()
                }
            }

            is CommonMistakesPauseViewModel.Event.Restart -> {
                // The host activity is recreated without dismissing this dialog first.
                requireActivity().recreate()
            }

            is CommonMistakesPauseViewModel.Event.ShowResetConfirm -> {
                dismiss()
                // The dialog is dismissed first, then the confirm dialog is shown on the same
                // fragment manager that hosts it, so it takes this dialog's place.
                CommonMistakesResetConfirmDialogFragment().show(
                    parentFragmentManager,
                    "CommonMistakesResetConfirmDialogFragment"
                )
            }

            is CommonMistakesPauseViewModel.Event.SelectImages -> {
                val context: Context = requireContext()
                val intent = Intent(context, EditBackgroundActivity::class.java)
                // Passes the CommonMistakes type under the "type" key, and this dialog stays open
                // while the editor starts.
                intent.putExtra("type", EditBackgroundViewModel.Type.CommonMistakes)
                context.startActivity(intent)
            }
        }
    }

    companion object {
        const val TAG = "CommonMistakesPauseDialogFragment"
    }
}
