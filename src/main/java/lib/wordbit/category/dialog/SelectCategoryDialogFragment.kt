/*
 * Shows a full-screen dialog listing the categories held in an activity-scoped view model, with a
 * count in which the number is highlighted. onViewCreated attaches the adapter, fills the list
 * once from the view model's current state, registers the click handlers, and may show a hint
 * bubble. It then collects the state flow so the order icon and label follow each emitted view
 * type. Attaching posts a banner pause over EventBus, and dismissing runs the optional dismiss
 * callback and posts a banner start. A counter in shared preferences stops the hint bubble after
 * its third showing.
 */
package lib.wordbit.category.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.events.BannerControlEvent
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.category.SelectCategoryItemDecoration
import lib.wordbit.category.SelectCategoryViewModel
import lib.wordbit.category.ViewType
import lib.wordbit.databinding.DialogSelectCategoryBinding
import org.greenrobot.eventbus.EventBus

class SelectCategoryDialogFragment: BaseCoreDialogFragment()  {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its state.
     */
    private val sharedViewModel: SelectCategoryViewModel by activityViewModels()
    // CategoryItemsDialogFragment의 tag값.
    private val _categoryItemsDialogFragmentTag = "CategoryItemsDialogFragment"

    /**
     * Runs on every state the collector in onViewCreated receives, so a view-type change anywhere
     * in the shared view model updates the order button here.
     */
    fun applyViewType(viewType: ViewType) {
        when (viewType) {
            ViewType.ORDER -> {
                changeViewType(R.drawable.icon_view_in_order, getString(R.string.str_view_in_order))
            }
            ViewType.TURNS -> {
                changeViewType(R.drawable.icon_view_in_turns, getString(R.string.str_view_in_turns))
            }
            ViewType.ALPHABET -> {
                changeViewType(R.drawable.icon_view_in_alphabet, getString(R.string.str_view_in_alphabet))
            }
            ViewType.RANDOM -> {
                changeViewType(R.drawable.icon_view_in_random, getString(R.string.str_view_in_random))
            }
        }
    }

    /**
     * Writes through binding, so it must run only between onCreateView and the view's destruction,
     * or the non-null assertion in binding throws.
     */
    private fun changeViewType(imgId: Int, orderText: String) {
        binding.txtOrder.text = orderText
        binding.imgOrder.setImageResource(imgId)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private var _binding: DialogSelectCategoryBinding? = null
    private val binding get() = _binding!!
    /**
     * Read once when the fragment is constructed; values below 3 let the bubble show, and 3 means
     * it never shows again.
     */
    private var showTime = SharedPreferenceManager.getInt("IS_SHOW_CATEGORY_BUBBLE", 0)

    private var bottomSheetBehavior : BottomSheetBehavior<View>? = null

    /**
     * The count is formatted into the string resource, and then only the first run of digits is
     * colored. For example, "Total 12 items" gives the match range 6..7, so the span covers 6
     * until 8 (end exclusive). If no digits are found, the text comes back unstyled.
     */
    private fun getTotalCountSpanText(count: Int): SpannableString {
        // 전체 문자열 생성
        val text = String.format(getString(R.string.str_category_dialog_count), count)

        // 전체 문자열 SpannableString 생성
        val spannable = SpannableString(text)

        // 정규표현식으로 숫자 범위 찾기
        val regex = "\\d+".toRegex()
        val matchResult = regex.find(text)

        matchResult?.let {
            val startIndex = it.range.first
            val endIndex = it.range.last + 1

            // 숫자 범위에만 색상 적용
            val color = Color.parseColor("#00bff5")
            val foregroundColorSpan = ForegroundColorSpan(color)
            spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    private fun onClickListeners() {

        // Notifies the view model before dismiss, so the return action is handled before onDismiss
        // restarts the banner.
        ViewExtensions.onThrottleClick(binding.btnReturn) {
            EventLogger.sendEventLog("select_category_start_close")
            sharedViewModel.clickReturnBtnInDialog()
            dismiss()
        }
        // Registered with an empty body, so taps on the card do nothing.
        ViewExtensions.onThrottleClick(binding.card) {

        }
        // The first tap on the order button while the counter is below 3 writes 3, so the bubble
        // is hidden now and on later openings.
        ViewExtensions.onThrottleClick(binding.btnOrder) {
            if(showTime < 3){
                SharedPreferenceManager.putInt("IS_SHOW_CATEGORY_BUBBLE", 3)
                binding.bubbleGroup.visibility = View.GONE
            }

            EventLogger.sendEventLog("select_category_view_in_show")
            SelectViewInDialogFragment.newInstance().show(parentFragmentManager, "SelectViewInDialogFragment")

        }
    }

    /**
     * Lazy, so it is built on first use in onViewCreated. Each click logs an event tagged with the
     * category id, then hands the category to the view model.
     */
    private val adapter by lazy {
        NewCategoryInDialogAdapter { selectedCategory ->
            EventLogger.sendEventLog("select_category_start_set_${selectedCategory.categoryId}")
            sharedViewModel.onClickFirstCategory(selectedCategory)

        }
    }

    /**
     * Reads the state only once, so later changes to selectedCategories do not refresh the list or
     * the counts; only the view type is collected.
     */
    private fun setCategoryList() {

        val categories = sharedViewModel.state.value.selectedCategories
        adapter.submitList(categories)
        val count = categories.size
        binding.txtTop.text = String.format(getString(R.string.str_category_dialog_top), count)
        binding.txtTotal.text = getTotalCountSpanText(count)
    }

    /**
     * The counter is increased and saved before the bubble appears, so with a starting value of 0
     * it shows on at most three openings (values 1, 2 and 3).
     */
    private fun showBubble(){
        if(showTime < 3){
            showTime++
            SharedPreferenceManager.putInt("IS_SHOW_CATEGORY_BUBBLE", showTime)
            // Launched in the view lifecycle scope, so the 5-second delay is cancelled if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                binding.bubbleGroup.visibility = View.VISIBLE
                delay(5000L)
                ViewExtensions.onThrottleClick(binding.bubbleCategory) {
                    SharedPreferenceManager.putInt("IS_SHOW_CATEGORY_BUBBLE", 3)
                    binding.bubbleGroup.visibility = View.INVISIBLE
                }

                binding.bubbleGroup.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Pauses the banner only when the host is a BaseActivity2; onDismiss posts the matching
     * BANNER_START under the same check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(activity != null && activity is BaseActivity2) {
            val activity = activity as BaseActivity2
            EventBus.getDefault().post(BannerControlEvent(activity, BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE))
        }
    }

    /**
     * Outside taps must not close the dialog; onStart sets this again after the window is
     * configured.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSelectCategoryBinding.inflate(inflater, container, false)
        binding.viewModel = sharedViewModel
        // Lets binding expressions that read viewModel observe with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private var _onDismiss: (() -> Unit)? = null

    /**
     * Runs the external callback first, then restarts the banner and logs, and only then lets the
     * superclass finish dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        _onDismiss?.invoke()

        if(activity != null && activity is BaseActivity2) {
            val activity = activity as BaseActivity2
            EventBus.getDefault().post(BannerControlEvent(activity, BannerControlEvent.Companion.BannerStatus.BANNER_START))
        }

        EventLogger.sendEventLog("select_category_start_dismiss")
        super.onDismiss(dialog)
    }
    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        _onDismiss = onDismiss
    }

    override fun onResume() {
        super.onResume()
        CLog.e("GHLEE", "onResume")
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so only the inflated layout
        // is drawn; the animation style is set here as well.
        dialog?.window?.also { window ->
            window.attributes?.windowAnimations = R.style.DialogAnimationCategory
            // 다이얼로그의 크기와 배경 설정
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 배경을 투명하게 설정
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // 다이얼로그의 외부를 터치해도 닫히지 않도록 설정
        dialog?.setCanceledOnTouchOutside(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SelectCategoryItemDecoration())

        setCategoryList()

        onClickListeners()

        showBubble()

        EventLogger.sendEventLog("select_category_start_show")
        // collectLatest cancels the handling of an older state when a newer one arrives, so only
        // the latest view type is applied.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.state.collectLatest { state ->
                applyViewType(state.viewType)
            }
        }

        // 로캘 정보 가져오기
        val locale = AppManager.getInstance().constants.locale
        CLog.d("locale", "locale => "+ locale.language)
        // For any language other than Korean, the layout is rewired: txtTotal goes below btnOrder,
        // and the recycler view spans from txtTotal's bottom to the parent's bottom.
        if(locale.language != "ko"){
            // ConstraintSet 생성
            val set = ConstraintSet().apply {
                // clone copies the current constraints, so the clear and connect calls change only
                // these edges and keep the rest.
                clone(binding.fieldInner) // 현재 ConstraintLayout 복사
                clear(binding.txtTotal.id, ConstraintSet.BOTTOM) // 아래 제약조건 제거
                clear(binding.recyclerView.id,ConstraintSet.TOP)
                clear(binding.recyclerView.id,ConstraintSet.BOTTOM)
                connect(binding.txtTotal.id,ConstraintSet.TOP, binding.btnOrder.id,ConstraintSet.BOTTOM)
                connect(binding.recyclerView.id, ConstraintSet.TOP, binding.txtTotal.id, ConstraintSet.BOTTOM)
                connect(binding.recyclerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                applyTo(binding.fieldInner) // 제약조건 적용
            }

            // Edits the existing layout params object in place to give txtTotal a 10-unit top
            // margin, converted to pixels by UiUtil.
            val params = binding.txtTotal.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, UiUtil.getPixel(10), 0, 0)

        }

    }
}
