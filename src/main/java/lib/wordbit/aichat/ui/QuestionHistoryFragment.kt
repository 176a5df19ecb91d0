/*
 * Shows the user's saved AI questions as a paged list and lets the user open, delete or
 * bulk-delete them. The view model's paging stream feeds the adapter, and the adapter's load
 * states drive the empty-state view. An edit-mode stream swaps the confirm button with the normal
 * button row. The cancel button and system back both pop one back-stack entry or close the
 * activity. Every collector is tied to the view lifecycle, so it only runs while the view is at
 * least STARTED.
 */
package lib.wordbit.aichat.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.paging.LoadState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lib.page.core.BaseFragment
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.model.QuestionUserContentItem
import lib.wordbit.databinding.FragmentHistoryGptBinding

class QuestionHistoryFragment : BaseFragment() {
    private var _binding: FragmentHistoryGptBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    internal val binding get() = _binding!!
    internal val adapter: QuestionUserContentPagingDataAdapter by lazy {
        QuestionUserContentPagingDataAdapter(this::onClickDelete, this::onClickItem)
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
     * changes of the view.
     */
    private val viewModel: QuestionHistoryViewModel by lazy {
        ViewModelProvider(this)[QuestionHistoryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryGptBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter before the observers start, so the submitted pages and load states
        // belong to the list on screen.
        binding.recycler.adapter = adapter
        setOnClickListener()
        applyTheme()
        observeHistory()
        onBackListener()
        observeEditMode()
    }

    private fun applyTheme() {
        binding.header.setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(binding.buttonCancel)
        ThemeManager.applyDefaultButtonStyle(binding.buttonEdit)
        ThemeManager.applyDefaultButtonStyle(binding.buttonOk)
    }

    private fun observeEditMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // When isEdit is true, the OK button shows and the regular button row hides; when
            // false, the reverse.
            viewModel.isEditMode
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { isEdit ->
                    binding.buttonOk.visibility = if (isEdit) View.VISIBLE else View.GONE
                    binding.layoutButtons.visibility = if (isEdit) View.GONE else View.VISIBLE
                }
        }
    }

    private fun observeHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged skips repeated identical PagingData, and filterNotNull waits
            // for the first real value. collectLatest matters because submitData suspends until
            // the next value replaces it.
            viewModel.submitHistories
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .distinctUntilChanged()
                .filterNotNull()
                .collectLatest {
                    CLog.d("GHLEE", "submitHistories ")
                    adapter.submitData(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { loadStates ->
                    // 검색된 결과 없음: 최종 로딩이 완료된 후 데이터 없을때
                    if (loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0) {
                        binding.noItem.visibility = View.VISIBLE
                    } else {
                        binding.noItem.visibility = View.GONE
                    }
                }
        }

    }

    private fun onBackListener() {
        binding.buttonCancel.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                // withStarted suspends until the view lifecycle is at least STARTED, so navigation
                // never runs on a stopped view.
                viewLifecycleOwner.lifecycle.withStarted {
                    parentFragmentManager.let { fm ->
                        if (fm.backStackEntryCount > 1) {
                            fm.popBackStack()
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The enabled callback takes system back presses while registered. awaitClose removes
            // it when collection stops, such as when flowWithLifecycle drops below STARTED, so
            // back presses then reach other handlers.
            callbackFlow {
                val callback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        trySend(Unit)
                    }
                }
                requireActivity().onBackPressedDispatcher.addCallback(callback)
                awaitClose {
                    callback.remove()
                }
            }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // Uses the same rule as the cancel button: pop the top entry when the back
                    // stack has more than one, otherwise finish the activity.
                    parentFragmentManager.let { fm ->
                        if (fm.backStackEntryCount > 1) {
                            fm.popBackStack()
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
        }
    }

    private fun onClickDelete(content: QuestionUserContent) {
        viewModel.onClickDelete(content)
    }

    /**
     * Passes the tapped item's questionUserContent to the host AiExplainActivity to open the
     * response screen.
     */
    private fun onClickItem(content: QuestionUserContentItem.Content) {
        (activity as AiExplainActivity).moveResponseFragment(content.questionUserContent)
    }

    private fun setOnClickListener() {
        // Only the positive button deletes everything; the negative button just dismisses the
        // dialog.
        binding.buttonDeleteAll.onThrottleClick {
            // 유저에게 전체 기록 삭제 여부 확인 Dialog
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.setting_reset_all_dialog_title)
                .setMessage(R.string.setting_reset_all_dialog_description)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.deleteAllUserContent()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setIcon(R.drawable.setting_refresh_icon)
                .show()
        }

        // These buttons only notify the view model; their visibility follows isEditMode through
        // observeEditMode.
        binding.buttonOk.onThrottleClick {
            viewModel.onClickSaveEdit()
        }
        binding.buttonEdit.onThrottleClick {
            viewModel.onClickEdit()
        }
    }


    companion object {
        fun newInstance() = QuestionHistoryFragment()
    }
}
