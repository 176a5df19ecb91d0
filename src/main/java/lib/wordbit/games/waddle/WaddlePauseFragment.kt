/*
 * Shows the pause menu as a dialog fragment whose layout is data-bound to a fragment-scoped
 * WaddlePauseViewModel. Once the view exists, events from the view model are collected and handed
 * to WaddlePauseEventCollector, which performs the navigation. The binding exists only between
 * onCreateView and onDestroyView.
 */
package lib.wordbit.games.waddle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentWaddlePauseBinding

class WaddlePauseFragment : BaseCoreDialogFragment() {

    companion object {
        const val TAG = "WaddlePauseFragment"
    }

    private var _binding: FragmentWaddlePauseBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before the view is created
     * or after it is destroyed.
     */
    private val binding: FragmentWaddlePauseBinding
        get() = checkNotNull(_binding)

    private val viewModel by viewModels<WaddlePauseViewModel>()

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWaddlePauseBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Layout expressions that observe LiveData need a lifecycle owner to refresh. Using the
        // view's owner ties those updates to the view's life.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the destroyed view from being retained.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.apply {
            lifecycleScope.launch {
                val activity = requireActivity()
                // flowWithLifecycle collects only while the view is at least STARTED. The
                // coroutine is cancelled when the view's lifecycle is destroyed, so the collector
                // never outlives the view.
                viewModel.event.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(
                    WaddlePauseEventCollector(activity, this@WaddlePauseFragment)
                )
            }
        }
    }
}
