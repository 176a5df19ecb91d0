/*
 * Shows a bottom sheet whose Compose UI lets the user pick content for the current item, then
 * opens the AI chat for that pick. The view model supplies the UI state, the item and one-off
 * events, and the fragment turns those events into navigation. A confirmed Close event first waits
 * for a native ad's callback. Only after that does it build example rows from the current item,
 * start AiChatActivity and dismiss the sheet.
 */
package lib.wordbit.aiselect

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.data3.ItemDataHanja
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.data.data3.ItemDataWord

class AiSelectContentBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment, so the state and the event stream survive configuration changes
     * while the sheet is shown.
     */
    private val viewModel: AiSelectContentViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppManager.constants
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it is not disposed
        // merely on window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val item = viewModel.item.collectAsStateWithLifecycle().value
            // A null item dismisses the sheet, and the early return skips rendering any content
            // for that frame.
            if (item == null) {
                dismissAllowingStateLoss()
                return@setContent
            }
            // The third argument is the inverse of the dark-theme flag, and the click callbacks go
            // straight to the view model, which answers with events collected in onViewCreated.
            AiSelectContent(
                uiState,
                item,
                !ThemeManager.isDarkTheme(),
                viewModel::onClickItem,
                viewModel::onClickCancel
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the Material sheet container's background so only the Compose content's own
        // background shows; the dialog's views exist by onStart.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bs ->
            bs.background = null
            bs.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the view is below STARTED, and a pending ad wait is
            // cancelled along with it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is UiEvent.Close -> {
                            // An unconfirmed close dismisses at once, with no ad and no chat.
                            if (!event.confirmed) return@collect dismissAllowingStateLoss()
                            CLog.d("payLaod : ${event.payload}")
                            val baseHost = requireActivity()
                            // When the host is not a BaseActivity2, the event is dropped and the
                            // sheet stays open.
                            if (baseHost !is BaseActivity2) return@collect
                            // Suspend until the native ad callback fires
                            suspendCancellableCoroutine<Unit> { cont ->
                                baseHost.showNativeAd("gpt_consulting", isForce = true) { _ ->
                                    if (cont.isActive) cont.resume(Unit)
                                }
                                // Cancellation adds no cleanup; a cancelled wait means the chat is
                                // never launched for this event.
                                cont.invokeOnCancellation { }
                            }

                            // Word phrases become one row per phrase, and each Hanja related entry
                            // becomes a one-element row, so three related entries give three rows
                            // of one string. Every other type, or a missing item, gives no rows.
                            val examples: Array<Array<String>> = when (val data = WordBitItemManager.getItem()?.getItemData()) {
                                is ItemDataWord -> data.phrases.map { (it as List<String>).toTypedArray() }
                                    .toTypedArray()

                                is ItemDataHanja -> data.relatedList.map { arrayOf(it) }
                                    .toTypedArray()

                                is ItemDataElementary -> emptyArray()
                                is ItemDataSentence -> emptyArray()
                                is ItemDataPattern -> emptyArray()
                                is ItemDataExam -> emptyArray()
                                else -> emptyArray()
                            }

                            // The item is read again from WordBitItemManager here, not taken from
                            // the view model.
                            val act =
                                Intent(requireContext(), AiChatActivity::class.java).apply {
                                    putExtra("item", WordBitItemManager.getItem())
                                    putExtra("payload", event.payload)
                                    // The nested array travels inside AiChatActivity's wrapper
                                    // type rather than as a raw extra.
                                    putExtra("examples", AiChatActivity.ExamplesWrapper(examples))
                                }
                            startActivity(act)
                            // Dismissal comes after startActivity, so the sheet closes only once
                            // the chat has been requested.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, and nothing in this class reads it.
         */
        fun newInstance(): AiSelectContentBottomSheet {
            val args = Bundle()
            val fragment = AiSelectContentBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
