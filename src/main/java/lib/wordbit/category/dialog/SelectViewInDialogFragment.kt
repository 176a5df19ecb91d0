/*
 * Shows a full-screen, transparent dialog where the user picks one of four category view types.
 * Each option logs its own event and passes its type to onClickType. onClickType forwards any
 * non-null type to the activity-scoped view model, logs a dismiss event and closes the dialog.
 * Listeners are attached in onViewCreated, after onCreateView has set the binding.
 */
package lib.wordbit.category.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.category.SelectCategoryViewModel
import lib.wordbit.category.ViewType
import lib.wordbit.databinding.DialogSelectViewInBinding
import lib.wordbit.utils.Util

/**
 * Dialog : 카테고리 보기 방식을 선택하도록 합니다.
 */
class SelectViewInDialogFragment : BaseCoreDialogFragment() {

    private var _binding: DialogSelectViewInBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: DialogSelectViewInBinding get() = _binding!!
    /**
     * Scoped to the host activity, so the chosen type reaches that activity's shared view model
     * instance.
     */
    private val viewModel: SelectCategoryViewModel by activityViewModels()

    // 클릭 리스너를 설정합니다.
    private fun onClickListeners() {
        binding.fieldViewInOrder.onThrottleClick {
            EventLogger.sendEventLog("select_category_view_in_order")
            onClickType(ViewType.ORDER)
        }
        binding.fieldViewInTurns.onThrottleClick {
            EventLogger.sendEventLog("select_category_view_in_turns")
            onClickType(ViewType.TURNS)
        }
        binding.fieldViewInRandom.onThrottleClick {
            EventLogger.sendEventLog("select_category_view_in_random")
            onClickType(ViewType.RANDOM)
        }
        binding.fieldViewInAlphabet.onThrottleClick {
            EventLogger.sendEventLog("select_category_view_in_alphabet")
            onClickType(ViewType.ALPHABET)
        }
        // A tap on the backdrop outside the card closes the dialog without a selection.
        binding.root.onThrottleClick {
            onClickType(null)
        }
        // Takes taps on the card itself so they don't reach the root's dismiss handler.
        binding.cardView.onThrottleClick {
            // DO NOTHING
        }
        binding.btnClose.onThrottleClick {
            onClickType(null)
        }
    }

    // 아이템 클릭 이벤트 발생했을 때
    private fun onClickType(type: ViewType?) {
        // Null comes from the backdrop or close button and leaves the view model untouched. The
        // dismiss event is logged on every path.
        type?.let {
            viewModel.onClickViewType(it)
        }
        EventLogger.sendEventLog("select_category_view_in_dismiss")
        // Dismisses even after the host's state has been saved, where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applied before inflation so the layout's strings resolve in the app's configured locale.
        Util.applyLocale(context, AppManager.instance.getConstants().getLocale())
        _binding = DialogSelectViewInBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is resized here because the dialog exists by onStart. The full-size
        // transparent window lets the root view act as the backdrop.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onClickListeners()
    }

    companion object {

        fun newInstance() = SelectViewInDialogFragment().apply {
            arguments = Bundle()
        }
    }
}
