/*
 * Lets the user pick either a learn level or a set of categories, plus a study order, and then
 * closes through the host activity's ad step. onCreateView inflates the binding. onViewCreated
 * sets the background and the order label, and may pulse the order button. onStart sizes the
 * window, builds both adapters, wires the listeners, applies the theme, loads adapter data on an
 * IO coroutine and posts a UI update. The shared flag mShowingLearnlevel decides which list is
 * expanded, how the headers look and what OK does. Callers register OK listeners, and onDismiss
 * learns whether a selection closed the dialog.
 */
package lib.wordbit.category

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.DialogCategoryBinding
import lib.wordbit.utils.UiUtil

/**
 * Dialog for choosing categories or a learn level to study.
 */
class DialogCategory : BaseCoreDialogFragment() {
    /**
     * Assigned in initRecyclerView, which onStart calls, so reading either adapter before onStart
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mLearnlevelAdapter: LearnLevelAdapter
    lateinit var mCategoryAdapter: CategoryAdapter

    /**
     * True while the learn level list is expanded. It drives header icons, list heights and which
     * branch onItemClick takes.
     */
    private var mShowingLearnlevel = false
    /**
     * Called after dismiss with true only when the closing action was "category_selected", and
     * false for cancel.
     */
    var onDismiss: ((ok: Boolean) -> Unit)? = null
    private var mCategoryOkButtonListener: OkButtonCategoryListener? = null
    private var mLearnlevelOkButtonListener: OkButtonLearnlevelListener? = null
    /**
     * In the shown code this holds one of "planned", "mix", "alphabet" or "random". It is loaded
     * from settings in setOrderType and written back only on the category OK path.
     */
    private var mOrder = "planned"
    /**
     * Schedules the delayed hiding of the order popup, and is cleared before each new popup.
     */
    var animationHandler = Handler()

    // region UI
    private var UPDATE_UI = 0

    /**
     * onStart sends UPDATE_UI here, so updateUi runs on a later pass of the main looper instead of
     * inside onStart itself.
     */
    private val mUiHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                UPDATE_UI -> updateUi()
            }
        }
    }

    /**
     * Both steps read mShowingLearnlevel, so the flag must be set before this runs.
     */
    private fun updateUi() {
        updateHeaderUi()
        updateExpandLayout()
    }

    var _binding: DialogCategoryBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    /**
     * In learn level mode the category header shows its expand arrow in place of the checkbox.
     * Otherwise it swaps back, but in Hanja mode the visibilities are left as they were.
     */
    private fun updateHeaderUi() {
        if (mShowingLearnlevel) {
            setIconLearnLevelExpand(true)
            setIconCategoryExpand()
            binding.headerCategory.iconExpanedCategory.visibility = View.VISIBLE
            binding.headerCategory.checkCategory.visibility = View.GONE
            binding.headerCategory.textTitleSubCategory.setText(R.string.title_sub_touch_here_view)
        } else {
            setIconLearnLevelExpand(false)
            setIconCategoryExpand()

            if (!AppManager.instance.constants.isHanjaMode) {
                binding.headerCategory.iconExpanedCategory.visibility = View.GONE
                binding.headerCategory.checkCategory.visibility = View.VISIBLE
            }
            binding.headerCategory.textTitleSubCategory.setText(R.string.dialog_category_toplevel_category_sub)
        }
    }

    /**
     * Dialog background height in dp while the learn level list is shown.
     */
    private val BG_DIALOG_HEIGHT_LEARNLEVEL_SHOW = 417
    /**
     * Exactly one list is expanded at a time. The learn level view gets a fixed 417dp height
     * converted to pixels, while the category view wraps its content.
     */
    private fun updateExpandLayout() {
        if (mShowingLearnlevel) {
            val layoutParams = binding.bgDialogCategory.layoutParams
            layoutParams.height = UiUtil.dpToPx(BG_DIALOG_HEIGHT_LEARNLEVEL_SHOW)
            binding.bgDialogCategory.layoutParams = layoutParams
            binding.expandableListLearnlevel.expand()
            binding.expandableListCategory.collapse()
        } else {
            val layoutParams = binding.bgDialogCategory.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bgDialogCategory.layoutParams = layoutParams
            binding.expandableListLearnlevel.collapse()
            binding.expandableListCategory.expand()
        }
    }

    /**
     * The arrow points one way (180 degrees) when the category list is collapsed and the other way
     * (0 degrees) when it is open.
     */
    private fun setIconCategoryExpand() {
        val degree = if (mShowingLearnlevel) 180F else 0F
        binding.headerCategory.iconExpanedCategory.rotation = degree
    }

    /**
     * Whatever isExpandIconInverted holds, the arrow gets 0 degrees when the learn level list is
     * shown and 180 degrees otherwise.
     */
    private fun setIconLearnLevelExpand(isLearnLevel: Boolean) {
        if (AppManager.instance.constants.isExpandIconInverted) {
            if (isLearnLevel) {
                binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 0F
            } else {
                binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 180F
            }
        } else {
            if (isLearnLevel) {
                binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 0F
            } else {
                binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 180F
            }
        }
    }
    // end region

    private var mTempCategoryType: Int = -1

    /**
     * The stored category type is kept for refreshData to compare. Marking the header checkbox
     * selected starts the all-selected toggle in its "on" state.
     */
    private fun initValue() {
        mTempCategoryType = DataManager.instance.getCategoryType()

        binding.headerCategory.checkCategory.isSelected = true
    }

    /**
     * Item clicks in both lists go to onItemClick, the same path as the OK button, so picking an
     * item confirms it at once. The selection-change callback does nothing here.
     */
    private fun initRecyclerView() {
        mLearnlevelAdapter =
            LearnLevelAdapter(
                context,
                { onItemClick() }
            )
        val listLearnlevel = binding.listLearnlevel
        listLearnlevel.setAdapter(mLearnlevelAdapter)

        mCategoryAdapter = CategoryAdapter(
            object : CategoryCheckListener {
                override fun onSelectionChanged(selectedIds: List<Int>) {
                }
            },
            { onItemClick() }
        )
        val listCategory = binding.listCategory
        listCategory.setAdapter(mCategoryAdapter)
    }

    /**
     * The order button is tinted only when its background is a ShapeDrawable or GradientDrawable;
     * other drawable types keep their colour. In Hanja mode the header checkbox is not themed, and
     * the cancel button gets a fixed drawable with black bold text.
     */
    private fun applyTheme() {
        binding.headerLearnlevel.root
            .setBackgroundColor(ThemeManager.getModelHighlightColor())
        binding.headerCategory.root
            .setBackgroundColor(ThemeManager.getModelHighlightColor())

        if (!AppManager.instance.constants.isHanjaMode) {
            binding.headerCategory.checkCategory
                .setButtonDrawable(ThemeManager.getCheckboxCategoryHeaderRes())
        }

        val buttonBackground = binding.orderBtn.background
        if (buttonBackground is ShapeDrawable) {
            buttonBackground.paint.color = ThemeManager.getThemeSecondaryColor()
        } else if (buttonBackground is GradientDrawable) {
            buttonBackground.setColor(ThemeManager.getThemeSecondaryColor())
        }

        ThemeManager.applyDefaultButtonStyle(binding.buttonOk)

        if (AppManager.instance.constants.isHanjaMode) {
            binding.buttonCancel
                .setBackgroundResource(R.drawable.button_category_dialog_hanja_light)
            binding.buttonCancel.setTextColor(Color.BLACK)
            binding.buttonCancel.typeface = Typeface.DEFAULT_BOLD
        } else {
            ThemeManager.applyDefaultButtonStyle(binding.buttonCancel)
        }
    }

    /**
     * The flag is set at once on the caller's thread. Both adapters then reload in turn on IO, and
     * the Main-thread notify runs only after both reloads finish because it is launched from the
     * same coroutine. Example: a stored type equal to CATEGORY gives false, so the category list
     * opens.
     */
    fun refreshData(force: Boolean) {
        val scope = CoroutineScope(Dispatchers.IO)

        // Any stored category type other than CATEGORY opens the dialog on the learn level list.
        // The flag is set here on the main thread, so the UI update posted from onStart reads it.
        mShowingLearnlevel = (mTempCategoryType != EditedItems.Type.CATEGORY.value())

        scope.launch {
            mLearnlevelAdapter.refreshData()

            mCategoryAdapter.refreshData()

            scope.launch(Dispatchers.Main) {
                mLearnlevelAdapter.notiDataChanged()
                mCategoryAdapter.notiDataChanged()
            }
        }
    }

    /**
     * Every button uses throttled clicks, which guards against repeated taps.
     */
    private fun setListener() {
        // ok button
        ViewExtensions.onThrottleClick(binding.buttonOk) {
            onItemClick()
        }

        // cancel button
        ViewExtensions.onThrottleClick(binding.buttonCancel) {
            try {
                dismissWithAd("category_cancel")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Each press stops the pulse, hides the hint text and shows a description popup. The cycle
        // is planned → alphabet → random → planned, and "mix" also steps to alphabet. This button
        // never produces "mix", so that value can only come from settings.
        ViewExtensions.onThrottleClick(binding.orderBtn) {
            stopBeat()
            binding.categoryOrderMent.visibility = View.GONE
            if (mOrder == "planned") {
                mOrder = "alphabet"
                binding.orderText.setText(R.string.category_order_abc)
                orderDescPopup(R.string.category_order_abc_ment)
                binding.categoryOrderIcon.setImageResource(R.drawable.category_alphabet_icon)
            } else if (mOrder == "mix") {
                mOrder = "alphabet"
                binding.orderText.setText(R.string.category_order_abc)
                orderDescPopup(R.string.category_order_abc_ment)
                binding.categoryOrderIcon.setImageResource(R.drawable.category_alphabet_icon)
            } else if (mOrder == "alphabet") {
                mOrder = "random"
                binding.orderText.setText(R.string.category_order_random)
                orderDescPopup(R.string.category_order_random_ment)
                binding.categoryOrderIcon.setImageResource(R.drawable.category_shuffle_icon)
            } else {
                mOrder = "planned"
                binding.orderText.setText(R.string.category_order_seq)
                orderDescPopup(R.string.category_order_seq_ment)
                binding.categoryOrderIcon.setImageResource(R.drawable.category_order_icon)
            }
        }

        // learnlevel, category header
        setLearnlevelHeaderListener()
        setCategoryHeaderListener()
    }

    /**
     * Any stored value outside the three named ones is shown as random, but mOrder keeps that
     * string. Example: a stored "x" shows the random label, and the next order click falls into
     * the else branch, giving "planned".
     */
    private fun setOrderType() {
        mOrder = SettingDataManager.instance.order
        if (mOrder == "planned") {
            binding.orderText.setText(R.string.category_order_seq)
            binding.categoryOrderIcon.setImageResource(R.drawable.category_order_icon)
        } else if (mOrder == "mix") {
            binding.orderText.setText(R.string.category_order_mix)
            binding.categoryOrderIcon.setImageResource(R.drawable.category_switch_icon)
        } else if (mOrder == "alphabet") {
            binding.orderText.setText(R.string.category_order_abc)
            binding.categoryOrderIcon.setImageResource(R.drawable.category_alphabet_icon)
        } else {
            binding.orderText.setText(R.string.category_order_random)
            binding.categoryOrderIcon.setImageResource(R.drawable.category_shuffle_icon)
        }
    }

    /**
     * Pending hide callbacks are removed first, so a popup from an earlier click cannot hide this
     * one early. The popup becomes visible when the animation starts and is hidden 5000 ms after
     * it ends.
     */
    private fun orderDescPopup(desc: Int) {
        // Popup layout
        val anim = AnimationUtils.loadAnimation(context, R.anim.category_popup_ani)
        val orderPopupLayout = binding.orderPopupLayout
        val orderPopupDesc = binding.orderPopupDesc
        orderPopupDesc.setText(desc)

        animationHandler.removeCallbacksAndMessages(null)

        anim.setAnimationListener(object : Animation.AnimationListener {
            fun hideLayout(layout: LinearLayout) {
                layout.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                orderPopupLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // hide popup layout
                animationHandler.postDelayed(Runnable {
                    hideLayout(orderPopupLayout)
                }, 5000)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        orderPopupLayout.startAnimation(anim)
    }

    /**
     * A tap on the header only acts when the learn level list is collapsed, so tapping the open
     * header does nothing.
     */
    private fun setLearnlevelHeaderListener() {
        val headerLearnlevelRoot = binding.headerLearnlevel.root
        ViewExtensions.onThrottleClick(headerLearnlevelRoot) {
            // 펼쳐져 있지 않은 경우만 클릭 처리
            if (!mShowingLearnlevel) {
                mShowingLearnlevel = true
                // 애니메이션 포함 UI 업데이트
                updateUi()
            }
        }
    }

    private fun setCategoryHeaderListener() {
        val headerCategoryRoot = binding.headerCategory.root
        // This mirrors the learn level header and only acts when the learn level list is showing.
        ViewExtensions.onThrottleClick(headerCategoryRoot) {
            if (mShowingLearnlevel) {
                mShowingLearnlevel = false
                // 애니메이션 포함 UI 업데이트
                updateUi()
            }
        }

        // The checkbox is forced back to unchecked each time, so its checked state never sticks.
        // The selected flag carries the toggle instead: selected calls refreshData(false) and
        // clears the flag, unselected calls refreshData() and sets it. The list is then notified.
        binding.headerCategory.checkCategory.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.headerCategory.checkCategory.setChecked(false)
            val isSelected = binding.headerCategory.checkCategory.isSelected()
            if (isSelected) {
                binding.headerCategory.checkCategory.isSelected = false
                mCategoryAdapter.refreshData(false)
            } else {
                binding.headerCategory.checkCategory.isSelected = true
                mCategoryAdapter.refreshData()
            }
            mCategoryAdapter.notiDataChanged()
        }
    }

    /**
     * This serves both OK and item clicks. On failed checks it shows a toast and returns, so the
     * dialog stays open for another choice.
     */
    private fun onItemClick() {
        if (mShowingLearnlevel) {
            val selectedIndex = mLearnlevelAdapter.selectedIndex
            // A count of zero or less for the chosen level blocks the selection.
            val cnt = mLearnlevelAdapter.getCountOfIndex(selectedIndex)
            // 해당 카테고리 카운트 0인 경우 재선택 처리
            if (cnt <= 0) {
                ToastUtil2.messageTop(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, 0)
                return
            }

            // learnlevel selected
            val learnlevel = mLearnlevelAdapter.selectedLevel

            // The learn level is passed to the listener as a string before the dialog starts
            // closing.
            if (mLearnlevelOkButtonListener != null) {
                mLearnlevelOkButtonListener!!.action(learnlevel.toString())
            }
            try {
                dismissWithAd("category_selected")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // category selected
            var selectedCategoryIds = mCategoryAdapter.selectedIds

            // The order is saved and logged before the empty-selection check, so it persists even
            // when the toast below stops the dialog from closing.
            SettingDataManager.instance.order = mOrder
            EventLogger.sendEventLog("category_order_$mOrder")

            if (selectedCategoryIds.isEmpty()) {
                ToastUtil2.messageTop(R.string.select_one_more_category, 0)
                return
            }

            // With no listener set this is false, and the dialog stays open with the count-zero
            // toast.
            val isClick = mCategoryOkButtonListener?.onOkClicked(selectedCategoryIds) ?: false

            if (isClick) {
                try {
                    dismissWithAd("category_selected")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtil2.messageTop(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, 0)
            }
        }
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the view itself.
        _binding = DialogCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * [onStart] Strategy to measure size.
     */
    override fun onStart() {
        super.onStart()
        // Making the window full-screen with a transparent background lets the layout's own
        // rounded background and margins show.
        val dialog = dialog
        if (dialog != null) {
            val windows: Window? = dialog.getWindow()
            windows?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            windows?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Order matters here: initValue sets mTempCategoryType before refreshData reads it, and
        // the adapters exist before the listeners and refreshData use them.
        initValue()
        initRecyclerView()
        setListener()
        applyTheme()
        refreshData(true)

        // The UI update comes after refreshData has already set mShowingLearnlevel.
        mUiHandler.sendEmptyMessage(UPDATE_UI)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val color = ResourcesCompat.getColor(
            resources,
            if (ThemeManager.isDarkTheme()) R.color.bg_dark else R.color.bg_light,
            context?.theme
        )
        // The safe call skips tinting if the binding is not yet set.
        _binding?.bgDialogCategory?.setBackgroundColor(color)
        setOrderType()
        // The counter is raised before the pulse plays, so the pulse shows on the first three
        // openings. Example: a stored 2 becomes 3 and the pulse plays; on the next opening 3 is
        // not below 3, so it stays still. The pulse stops after 3000 ms or on the first order
        // click.
        if (SharedPreferenceManager.getInt("CATEGORY_ORDER_CLICKED_COUNT", 0) < 3) {
            SharedPreferenceManager.putInt2("CATEGORY_ORDER_CLICKED_COUNT", SharedPreferenceManager.getInt("CATEGORY_ORDER_CLICKED_COUNT", 0) + 1)
            playBeat()
            Handler().postDelayed(
                Runnable {
                    stopBeat()
                },
                3000
            )
        }

        // Preload ads when dialog is shown
        preloadAds()
    }

    /**
     * Ads are preloaded under the same two action keys that dismissWithAd uses, and only when the
     * host is a BaseActivity2.
     */
    private fun preloadAds() {
        try {
            val activity = activity as? lib.page.core.BaseActivity2
            if (activity != null) {
                activity.preloadAd("category_selected")
                activity.preloadAd("category_cancel")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // dismiss
    fun dismissWithAd(action: String) {
        // If the host activity is not a BaseActivity2, the safe call skips everything, so the
        // dialog neither closes nor calls onDismiss.
        val activity = activity as? lib.page.core.BaseActivity2
        // The dialog closes only inside the ad callback, and onDismiss then runs with true only
        // for "category_selected".
        activity?.showNativeAd(action) { _ ->
            dismiss()
            onDismiss?.invoke(action == "category_selected")
        }
    }

    /**
     * [setCategoryListener] This method can set OK button click listener.
     */
    fun setCategoryListener(listener: OkButtonCategoryListener) {
        // The listener set here decides whether a category OK closes the dialog.
        mCategoryOkButtonListener = listener
    }

    fun setLearnLevelListener(listener: OkButtonLearnlevelListener) {
        mLearnlevelOkButtonListener = listener
    }

    /**
     * [OkButtonCategoryListener] Custom listener to listen OK button.
     */
    interface OkButtonCategoryListener {
        /**
         * Return true to let the dialog close. False, or having no listener, keeps it open with a
         * toast.
         */
        fun onOkClicked(items: List<Int>): Boolean
    }

    interface OkButtonLearnlevelListener {
        /**
         * Receives the selected learn level as text, called just before the dialog starts closing.
         */
        fun action(seleteced: String)
    }

    fun playBeat() {
        // Loaded on each call, so every call restarts the pulse on the order button.
        val beat = AnimationUtils.loadAnimation(context, R.anim.heart_beat2)
        binding.orderBtn.startAnimation(beat)
    }

    fun stopBeat() {
        // Removes whatever animation is running on the order button, including a pulse already
        // stopped by the delayed call.
        binding.orderBtn.clearAnimation()
    }

    /**
     * Passed to CategoryAdapter; this dialog's implementation ignores the selection changes.
     */
    interface CategoryCheckListener {
        fun onSelectionChanged(selectedIds: List<Int>)
    }
}
