/*
 * Shows a confirm dialog whose layout is bound to a view model, and turns that view model's events
 * into actions. The binding is created in onCreateView, event collection starts in onViewCreated,
 * and the binding is released in onDestroyView. A Close event dismisses the dialog, and a Confirm
 * event calls the host's callback.
 */
package lib.wordbit.games.infinity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentReviewStageConfirmDialogBinding

class ReviewStageConfirmDialog : BaseCoreDialogFragment() {

    private var _binding: FragmentReviewStageConfirmDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    private val viewModel: ReviewStageConfirmViewModel by viewModels { SavedStateViewModelFactory() }

    /**
     * Set by the host; if it is null, Confirm events do nothing, and Confirm never dismisses the
     * dialog by itself.
     */
    var onClickConfirm: (() -> Unit)? = null

    override fun getTheme() = R.style.TransparentBackgroundDialogTheme_Result

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReviewStageConfirmDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the bound layout follow observable view model values for the life of the view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so
            // events are not handled while the dialog is in the background.
            viewModel.event
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { event ->
                    when (event) {
                        ReviewStageConfirmViewModel.Event.Close -> dismiss()
                        ReviewStageConfirmViewModel.Event.Confirm -> onClickConfirm?.invoke()
                    }
                }
        }
    }
}
