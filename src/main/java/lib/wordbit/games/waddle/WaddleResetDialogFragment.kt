/*
 * Shows the reset question for the current waddle level and reacts only to the view model's
 * Dismiss event. The layout binds directly to a WaddleResetViewModel built with a
 * GetCategoryUseCase. On Dismiss the fragment pops WaddleActivity's custom navigation stack. When
 * a restart is asked for, it also turns off state saving before recreating the activity. The
 * binding exists only between onCreateView and onDestroyView.
 */
package lib.wordbit.games.waddle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentWaddleResetDialogBinding
import lib.wordbit.games.GetCategoryUseCase

/**
 * Asks before the progress of the waddle level played now is reset; a reset restarts the game.
 */
class WaddleResetDialogFragment : BaseCoreDialogFragment() {

    private var _binding: FragmentWaddleResetDialogBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * A factory is needed because the view model takes a constructor argument. requireContext runs
     * only when the view model is first read in onCreateView, after the fragment is attached.
     */
    private val viewModel: WaddleResetViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                WaddleResetViewModel(GetCategoryUseCase(requireContext())) as T
        }
    }

    override fun getTheme(): Int = R.style.TransparentBackgroundDialogTheme_Result

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWaddleResetDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets bound layout expressions observe the view model only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED, so queued events
            // are handled once the dialog is visible.
            viewModel.event.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { event ->
                when (event) {
                    is WaddleResetViewModel.Event.Dismiss -> {
                        (activity as? WaddleActivity)?.customNavController?.popBackStack(null, 1)
                        if (event.shouldRestart) {
                            // The level's save is cleared; onPause must not write the old game back before recreate().
                            (activity as? WaddleActivity)?.setShouldSaveCurrentState(false)
                            // Runs after the back stack pop and after saving is turned off; the
                            // rebuilt activity then opens without the old game written back.
                            activity?.recreate()
                        }
                    }
                }
            }
        }
    }
}
