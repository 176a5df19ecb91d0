/*
 * Shows the tutorial as a dialog bound to WaddleTutorialViewModel through data binding, and
 * listens for the view model's one-shot events while the view is visible. When a Close event
 * arrives inside WaddleActivity, a first close replaces this dialog with the word level selection
 * dialog, flagged as coming from the tutorial, and any later close just pops the back stack. The
 * binding exists only between onCreateView and onDestroyView.
 */
package lib.wordbit.games.waddle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentWaddleTutorialDialogBinding

class WaddleTutorialDialogFragment : BaseCoreDialogFragment() {

    companion object {
        const val TAG = "WaddleTutorialDialog"
    }

    private var _binding : FragmentWaddleTutorialDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding : FragmentWaddleTutorialDialogBinding get() = _binding!!

    private val _viewModel: WaddleTutorialViewModel by viewModels()

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWaddleTutorialDialogBinding.inflate(inflater, container, false)

        binding.viewModel = _viewModel
        // Ties the bound values to the view's lifecycle, so they stop updating once the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, which the fragment would otherwise hold while it
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Since the flow comes from a
            // channel, events sent while stopped wait in its buffer rather than being dropped.
            _viewModel.event.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(EventCollector())
        }
    }

    private inner class EventCollector : FlowCollector<WaddleTutorialViewModel.Event> {
        override suspend fun emit(value: WaddleTutorialViewModel.Event) {
            handleEvent(value)
        }

        private fun handleEvent(event: WaddleTutorialViewModel.Event) {
            when (event) {
                is WaddleTutorialViewModel.Event.Close -> {
                    val activity = requireActivity()
                    // Outside WaddleActivity the Close event is ignored and the dialog stays open.
                    if (activity is WaddleActivity) {
                        if (event.isFirst) {
                            // 첫 번째인 경우 WaddleSelectWordLevelDialog로 이동
                            activity.customNavController.enqueueReplace(WaddleSelectWordLevelDialogFragment(), "WaddleSelectWordLevelDialog", bundleOf("IS_FROM_TUTORIAL" to true))
                        } else {
                            activity.customNavController.popBackStack()
                        }
                    }
                }
            }
        }
    }

}
