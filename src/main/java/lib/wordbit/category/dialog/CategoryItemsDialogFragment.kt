package lib.wordbit.category.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.databinding.FragmentCategoryItemsDialogBindingImpl

/**
 * The items of one category (CategoryType.Study) or one learn-level list (CategoryType.My), in
 * pages; the type travels under "categoryType", where CategoryItemsViewModel reads it.
 */
class CategoryItemsDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(type: CategoryType): CategoryItemsDialogFragment =
            CategoryItemsDialogFragment().apply { arguments = bundleOf("categoryType" to type) }
    }

    private val viewModel by viewModels<CategoryItemsViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                CategoryItemsViewModel(resources, extras.createSavedStateHandle()) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_category_items_dialog, container, false)
        val binding = FragmentCategoryItemsDialogBindingImpl(null, view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collectLatest { event ->
                    when (event) {
                        CategoryItemsViewModel.Event.OnClickClose -> dismiss()
                        is CategoryItemsViewModel.Event.OnClickItem -> AppManager.openContentPopup(
                            bundleOf("item_id" to event.normal.itemId, "stage" to "word_popup")
                        )
                    }
                }
            }
        }
    }
}
