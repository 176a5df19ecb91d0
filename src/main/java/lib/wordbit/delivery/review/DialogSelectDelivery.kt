/*
 * Shows a full-width review and delivery menu as a dialog fragment. onViewCreated hides disabled
 * sections, themes the rows, wires the matching game and adds category rows from delivery data,
 * then counts review sets on the IO dispatcher and fills the row labels. Review rows hand a
 * DateReview type and its count to the single dismiss listener. Other rows start activities and
 * close the dialog. The reviewChosen flag is shared between those clicks and onDismiss so the
 * listener fires once per close. The selected tab is kept in shared preferences and read back by
 * updateTabUi.
 */
package lib.wordbit.delivery.review

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.page.core.weather.DialogWeatherSettingCore
import lib.page.core.weather.WeatherActivity
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.databinding.DialogSelectDeliveryBinding
import lib.wordbit.databinding.DialogSelectReviewItemBinding
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.delivery.others.DeliCategoryData
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.games.ChooseGameActivity
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.userdelivery.MemoDeliveryActivity
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.userdelivery.UserEditActivity
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.Util

import org.greenrobot.eventbus.EventBus

class DialogSelectDelivery : BaseCoreDialogFragment() {
    lateinit var binding: DialogSelectDeliveryBinding
    /**
     * Single callback for the caller, replaced by addDismissListener. It receives a DateReview
     * type and item count, or a null type when nothing was chosen.
     */
    var onDismiss: ((type: Int?, len: Int?) -> Unit)? = null
    /**
     * The five counts stay 0 until the counting coroutine in onViewCreated finishes, so a review
     * row tapped before then reports a count of 0.
     */
    var todayLength = 0
    var yesterDaylength = 0
    var weekLength = 0
    var monthLength = 0
    var studyLength = 0
    /**
     * Set by a review row just before dismiss() so that onDismiss does not report a second, null
     * selection.
     */
    private var reviewChosen = false
    /**
     * Dispatcher for the database counts, keeping them off the main thread.
     */
    val RUNIO: CoroutineDispatcher = Dispatchers.IO

    companion object {
        /**
         * Preference key holding the selected tab. updateTabUi treats any stored value other than
         * TAB_STUDY as the daily tab.
         */
        const val KEY_SAVED_DELIVERY_TAB = "key_delivery_tab"
        const val TAB_STUDY = 0
        const val TAB_DAILY = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation so the views are created after the app locale is applied.
        Util.applyLocale(context, AppManager.constants.getLocale())
        binding = DialogSelectDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Colors the fixed rows, headers, progress bar and dividers from the current theme. It only
     * sets colors, not visibility, so the sections hidden by initView stay hidden.
     */
    private fun applyTheme() {
        binding.fieldRoot.setBackgroundColor(ThemeManager.getContentBgColor())

        binding.fieldTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())

        binding.loadingProgressBar.indeterminateTintList =
            ColorStateList.valueOf(ThemeManager.getModelHighlightColor())

        ThemeManager.applyDefaultButtonStyle(binding.btnClose)

        // 데이터 뷰
        ThemeManager.applyItemSettingStyle(binding.layoutReport, binding.textReport)
        ThemeManager.applyItemSettingStyle(binding.layoutInterval, binding.textInterval)
        ThemeManager.applyItemSettingStyle(binding.layoutToday, binding.textToday)
        ThemeManager.applyItemSettingStyle(binding.layoutYesterday, binding.textYesterday)
        ThemeManager.applyItemSettingStyle(binding.layoutWeek, binding.textWeek)
        ThemeManager.applyItemSettingStyle(binding.layoutMonth, binding.textMonth)
        ThemeManager.applyItemSettingStyle(binding.layoutStudy, binding.textStudy)
        ThemeManager.applyItemSettingStyle(binding.layoutSetting, binding.textReviewSetting)

        binding.lineMatch.setBackgroundColor(ThemeManager.getDividerListColor())

        binding.lineInterval.setBackgroundColor(ThemeManager.getDividerListColor())

        binding.lineToday.setBackgroundColor(ThemeManager.getDividerListColor())

        binding.lineYesterday.setBackgroundColor(ThemeManager.getDividerListColor())

        binding.lineWeek.setBackgroundColor(ThemeManager.getDividerListColor())

        binding.lineMonth.setBackgroundColor(ThemeManager.getDividerListColor())

        // 배달기록 뷰
        ThemeManager.applyTextViewStyle(binding.headerMemo)
        ThemeManager.applyTextViewStyle(binding.headerWeather)
        ThemeManager.applyItemSettingStyle(binding.fieldMemoSetting, binding.textMemoSetting)
        ThemeManager.applyItemSettingStyle(binding.fieldGoal, binding.textGoal)
        ThemeManager.applyItemSettingStyle(binding.fieldNote, binding.textNote)
        ThemeManager.applyItemSettingStyle(binding.fieldTodo, binding.textTodo)
        ThemeManager.applyItemSettingStyle(binding.fieldWish, binding.textWish)
        ThemeManager.applyItemSettingStyle(binding.fieldWeather, binding.textWeather)
        ThemeManager.applyItemSettingStyle(binding.fieldWeatherSetting, binding.textWeatherSetting)

        binding.lineSetting.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.lineNote.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.lineTodo.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.lineWish.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.lineEnd.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * Sets up the report row and, only when delivery data is available, appends the category rows.
     * An exception while building them is printed and swallowed, so the static parts still show,
     * possibly with only some category rows added.
     */
    private fun dynamicInflate() {
        ThemeManager.applyTextViewStyle(binding.headerReview)
        ThemeManager.applyTextViewStyle(binding.headerReport)

        // 학습 통계
        binding.layoutReport.onThrottleClick {
            context?.startActivity(
                Intent(context, LearnStatisticsActivity::class.java)
            )
            dismiss()
        }

        if (DeliveryDataManager.isAvailable()) {
            try {
                getDeliveryDynamicInflate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. The type is null when the dialog is
     * closed without choosing a review (the close button, or a row that opens another screen).
     */
    fun addDismissListener(onDismiss: ((type: Int?, len: Int?) -> Unit)) {
        this.onDismiss = onDismiss
    }

    /**
     * Every way the dialog goes ends here; rows that close it on their own (others, report, memo,
     * weather, matching) answer no type, as the close button does.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so the dialog is fully closed before the listener is told.
        super.onDismiss(dialog)
        if (!reviewChosen) onDismiss?.invoke(null, 0)
        // Cleared so the same fragment instance reports a null choice on its next close if no
        // review row is tapped.
        reviewChosen = false
    }

    /**
     * Builds one header container per subject that owns at least one category, then places each
     * category row under the container whose tag matches its subject code. For example, subjects
     * 1, 2 and 3 with categories only under 1 and 3 give two headers, and 2 is filtered out.
     */
    fun getDeliveryDynamicInflate() {
        val debugLayoutList = mutableListOf<LinearLayout>()
        val categories = DeliveryDataManager.getInstance().getCategories()
        // A subject is kept only if some category has the same subject_code string.
        val tables = DeliveryDataManager.getInstance().getSubjects().filter { s -> categories.any { it["subject_code"] == s["subject_code"] } }
        tables?.forEach { table ->
            val headerLayout = getHeaderLayout(table)
            binding.layoutDynamic.addView(headerLayout)
            debugLayoutList.add(headerLayout)
        }

        categories?.let { table ->
            table.forEachIndexed { pos, depData ->
                CLog.d("JDOE", "setDynamicInitView table -> $depData")
                for (child in debugLayoutList) {
                    // Tags are set as Int in getHeaderLayout, so the category code is converted
                    // the same way before comparing. A non-numeric code throws here and ends the
                    // build through the catch in dynamicInflate.
                    if (child.tag == depData["subject_code"]?.toInt()) {

                        // lastPos is measured against the whole category list, so only the final
                        // category overall loses its divider line.
                        val lastPos = pos == table.size - 1
                        child.addView(getTextview(depData, lastPos))
                    }
                }

            }
        }
    }

    /**
     * Returns a vertical container tagged with the subject code as an Int. Its first child is a
     * 26dp-high subject title with 14dp side padding, and category rows are appended below it.
     */
    fun getHeaderLayout(data: Hashtable<String, String>): LinearLayout {
        val layoutContainer = LinearLayout(requireContext())
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutContainer.layoutParams = layoutParam
        layoutContainer.tag = data["subject_code"]?.toInt()
        layoutContainer.orientation = LinearLayout.VERTICAL

        val layoutHeader = TextView(requireContext())
        layoutHeader.text = data["subject_name"]
        layoutHeader.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UiUtil.dpToPx(26)
        )
        layoutHeader.gravity = Gravity.CENTER_VERTICAL
        layoutHeader.setPadding(UiUtil.dpToPx(14), 0, UiUtil.dpToPx(14), 0)

        layoutContainer.addView(layoutHeader)

        ThemeManager.applyTextViewStyle(layoutHeader)
        return layoutContainer
    }

    /**
     * Inflates one category row with its icon, name and divider. Tapping the row opens
     * DeliveryOthersActivity for that category and closes the dialog.
     */
    fun getTextview(data: Hashtable<String, String>, isLast: Boolean): View {
        val itemBinding = DialogSelectReviewItemBinding.inflate(layoutInflater).apply {
            data["icon"]?.let { imgPath ->
                try {
                    // The drawable is found by name, built as "deliv_" plus the trimmed icon
                    // field. Failures in lookup or setting are ignored and leave the default icon
                    // view.
                    val resourceId = resources.getIdentifier(
                        "deliv_" + imgPath.trim(),
                        "drawable",
                        BaseApplication2.getAppContext2().packageName
                    )

                    itemIconField.setImageResource(resourceId)
                } catch (e: Exception) {
                }
                // The divider is colored only when the data has an icon entry.
                itemLine.setBackgroundColor(ThemeManager.getDividerListColor())
            }
            itemTextField.text = data["category_name"]
        }

        itemBinding.root.onThrottleClick {
            val intent = Intent(context, DeliveryOthersActivity::class.java)
            // The category extra is attached only when both category_code and type parse as
            // integers. Otherwise the activity starts with no extra.
            data["category_code"]?.toIntOrNull()?.let { categoryCode ->
                data["type"]?.toIntOrNull()?.let { type ->
                    intent.putExtra(
                        DeliveryOthersActivity.fragmentKey, Gson().toJson(
                            DeliCategoryData(categoryCode, type)
                        )
                    )
                }
            }
            context?.startActivity(intent)
            dismiss()
        }

        ThemeManager.applyItemSettingStyle(itemBinding.root, itemBinding.itemTextField)

        // The divider is hidden on the row marked last so no line trails the list.
        if (isLast) itemBinding.itemLine.visibility = View.GONE

        return itemBinding.root

    }

    /**
     * Applies the feature flags from AppManager.constants. Disabling review hides the report and
     * all review-set rows, and disabling the matching game hides both matching rows and their
     * divider.
     */
    fun initView() {
        with(AppManager.constants) {
            // 통계 UI 제어
            if (isReviewEnabled.not()) {
                with(binding) {
                    // report
                    headerReport.visibility = View.GONE
                    layoutReport.visibility = View.GONE
                    // interval
                    headerReview.visibility = View.GONE
                    layoutInterval.visibility = View.GONE
                    lineInterval.visibility = View.GONE
                    layoutToday.visibility = View.GONE
                    lineToday.visibility = View.GONE
                    layoutYesterday.visibility = View.GONE
                    lineYesterday.visibility = View.GONE
                    layoutWeek.visibility = View.GONE
                    lineWeek.visibility = View.GONE
                    layoutMonth.visibility = View.GONE
                    lineMonth.visibility = View.GONE
                    textReport.visibility = View.GONE
                    layoutStudy.visibility = View.GONE
                }
            }
            // 매칭게임 UI 제어
            if (isMatchingGameEnabled.not()) {
                with(binding) {
                    headerMatchingGame.visibility = View.GONE
                    layoutPreviewMatchingGame.visibility = View.GONE
                    lineMatch.visibility = View.GONE
                    layoutMatchingGame.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Drives setup in a fixed order: feature visibility, theme, matching rows, dynamic rows, then
     * the asynchronous counts and click wiring.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Widens the dialog window to the screen width and lets its height follow the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
        applyTheme()
        initMatchingGame()
        dynamicInflate()
        // launchWhenStarted suspends the block while the fragment is below STARTED and cancels it
        // with the view lifecycle, so the label updates touch the binding only while it exists.
        lifecycleScope.launchWhenStarted {
            // 카운팅 작업
            val today = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Util.getDateByOffset(0))
            // The five counts run one after another, each waiting on IO. The UI is updated only
            // after all of them have returned.
            todayLength = withContext(RUNIO) {
                DataManager.getReviewCount(
                    today,
                    DateReview.typeNone()
                )
            }
            yesterDaylength = withContext(RUNIO) {
                DataManager.getReviewCount(
                    today,
                    DateReview.typeOne()
                )
            }
            weekLength = withContext(RUNIO) {
                DataManager.getReviewCount(
                    today,
                    DateReview.typeTwo()
                )
            }
            monthLength = withContext(RUNIO) {
                DataManager.getReviewCount(
                    today,
                    DateReview.typeThree()
                )
            }
            studyLength = withContext(RUNIO) {
                DataManager.getStudyCount()
            }

            // 작업 끝나고 뷰 변경
            binding.loadingProgressBar.visibility = View.GONE
            // Tab colors and tab visibility are first applied here, once counting has finished.
            updateTabUi()
            // The interval row shows the saved interval setting instead of a counted value.
            binding.textInterval.text = getString(
                R.string.review_interval_count,
                PreferenceUtils.getReviewIntervalCount()
            )
            binding.textToday.text =
                getString(R.string.review_today_history_count, todayLength)
            binding.textYesterday.text =
                getString(R.string.review_yesterday_history_count, yesterDaylength)
            binding.textWeek.text =
                getString(R.string.review_week_history_count, weekLength)
            binding.textMonth.text =
                getString(R.string.review_month_history_count, monthLength)
            binding.textStudy.text =
                getString(R.string.review_study_history_count, studyLength)
        }

        // Both tab buttons store the choice first, because updateTabUi reads it back from
        // preferences.
        binding.btnStudyDelivery.onThrottleClick {
            SharedPreferenceManager.putInt2(KEY_SAVED_DELIVERY_TAB, TAB_STUDY)
            updateTabUi()
        }
        binding.btnDailyDelivery.onThrottleClick {
            SharedPreferenceManager.putInt2(KEY_SAVED_DELIVERY_TAB, TAB_DAILY)
            updateTabUi()
        }

        // Each review row reports its DateReview type with the matching count, then sets the flag
        // before dismiss() so onDismiss stays silent. The interval and setting rows always pass 0.
        binding.layoutInterval.onThrottleClick {
            onDismiss?.invoke(DateReview.typeFive(), 0)
            reviewChosen = true
            dismiss()
        }

        binding.layoutToday.onThrottleClick {
            onDismiss?.invoke(DateReview.typeNone(), todayLength)
            reviewChosen = true
            dismiss()
        }

        binding.layoutYesterday.onThrottleClick {
            onDismiss?.invoke(DateReview.typeOne(), yesterDaylength)
            reviewChosen = true
            dismiss()
        }

        binding.layoutWeek.onThrottleClick {
            onDismiss?.invoke(DateReview.typeTwo(), weekLength)
            reviewChosen = true
            dismiss()
        }

        binding.layoutMonth.onThrottleClick {
            onDismiss?.invoke(DateReview.typeThree(), monthLength)
            reviewChosen = true
            dismiss()
        }

        binding.layoutStudy.onThrottleClick {
            onDismiss?.invoke(DateReview.typeFour(), studyLength)
            reviewChosen = true
            dismiss()
        }

        binding.layoutSetting.onThrottleClick {
            onDismiss?.invoke(DateReview.typeSix(), 0)
            reviewChosen = true
            dismiss()
        }

        // Opens memo settings without closing the dialog.
        binding.fieldMemoSetting.onThrottleClick {
            Intent(it.context, MyMemoDeliverySettingActivity::class.java).also { intent ->
                it.context.startActivity(intent)
            }
        }

        // Each memo field opens its list. Each add button opens the editor for the same type
        // string.
        binding.fieldGoal.onThrottleClick {
            onMemoClick(it.context, "goal")
        }
        binding.btnAddGoal.onThrottleClick {
            onMemoClick(it.context, "goal", isAdd = true)
        }

        binding.fieldNote.onThrottleClick {
            onMemoClick(it.context, "note")
        }
        binding.btnAddNote.onThrottleClick {
            onMemoClick(it.context, "note", isAdd = true)
        }

        binding.fieldTodo.onThrottleClick {
            onMemoClick(it.context, "todo")
        }
        binding.btnAddTodo.onThrottleClick {
            onMemoClick(it.context, "todo", isAdd = true)
        }

        binding.fieldWish.onThrottleClick {
            onMemoClick(it.context, "wish")
        }
        binding.btnAddWish.onThrottleClick {
            onMemoClick(it.context, "wish", isAdd = true)
        }

        // Shows the weather settings dialog on top, themed to match, and leaves this dialog open.
        binding.fieldWeatherSetting.onThrottleClick {
            val dialog = DialogWeatherSettingCore(it.context)
            dialog.setThemeColor(ThemeManager.getModelHighlightColor())
            dialog.setCheckboxRes(ThemeManager.getCheckboxThemeRes())
            dialog.show()
        }

        // Passes theme colors and the game chooser class name to the weather screen, then closes
        // this dialog.
        binding.fieldWeather.onThrottleClick {
            Intent(it.context, WeatherActivity::class.java).apply {
                putExtra("bg_color", "#1d2125".toColorInt())
                putExtra("btn_bg_res", ThemeManager.getDefaultButtonRoundColorRes())
                putExtra("theme_color", ThemeManager.getModelHighlightColor())
                putExtra("checkbox_res", ThemeManager.getCheckboxThemeRes())
                putExtra("chooseGameClass", ChooseGameActivity::class.java.name)
            }.let { weatherIntent ->
                it.context.startActivity(weatherIntent)
            }
            dismiss()
        }

        // Reports no selection directly before dismissing.
        binding.btnClose.onThrottleClick {
            onDismiss?.invoke(null, 0)
            dismiss()
        }
    }

    /**
     * Logs an event named after the type, for example "my_delivery_click_goal". With isAdd it
     * opens the editor and returns early, so the dialog stays open; otherwise it opens the memo
     * list and closes the dialog.
     */
    fun onMemoClick(context: Context, type: String, isAdd: Boolean = false) {
        EventLogger.sendEventLog("my_delivery_click_$type")
        if (isAdd) {
            Intent(context, UserEditActivity::class.java).apply {
                putExtra("type", type)
                putExtra("save_msg_require", true)
            }.also { uIntent ->
                context.startActivity(uIntent)
            }
            return
        }
        Intent(context, MemoDeliveryActivity::class.java).apply {
            putExtra("type", type)
        }.also { mIntent ->
            context.startActivity(mIntent)
        }
        dismiss()
    }

    /**
     * The preview row posts a PreviewMatchEvent on the default EventBus for whoever handles it.
     * The game row starts MatchingGameActivity only when matching history exists, and shows a
     * toast otherwise. Both rows close the dialog either way.
     */
    fun initMatchingGame() {
        binding.layoutPreviewMatchingGame.onThrottleClick {
            CLog.d("onClick PreviewMatchGame")
            EventLogger.sendEventLog("preview_match_from_pigeon")
            EventBus.getDefault().post(PreviewMatchEvent())
            dismiss()
        }

        binding.layoutMatchingGame.onThrottleClick {
            CLog.d("onClick MatchGame")
            val histories = DataManager.getMatchingHistory()
            // Treats a null history the same as an empty one.
            if (histories.isNullOrEmpty()) {
                EventLogger.sendEventLog("match_empty_msg_from_dialog")
                ToastUtil2.message(getString(R.string.matching_game_history_empty_msg), 1)
            } else {
                EventLogger.sendEventLog("match_from_pigeon")
                val intent = Intent(context, MatchingGameActivity::class.java)
                context?.startActivity(intent)
            }
            dismiss()
        }

        ThemeManager.applyTextViewStyle(binding.headerMatchingGame)
        ThemeManager.applyItemSettingStyle(
            binding.layoutPreviewMatchingGame,
            binding.textPreviewMatchingGame
        )
        ThemeManager.applyItemSettingStyle(
            binding.layoutMatchingGame,
            binding.textMatchingGame
        )
    }

    private fun setSelect(it: View) {

    }

    /**
     * Chooses the tab colors in layers, where each later step overrides the earlier ones. Theme
     * pairs set their own palette, dark mode then replaces the background, inactive background and
     * font colors, and forceTabColors replaces all four. For example, theme5 in dark mode keeps
     * theme5's active text color but takes the dark inactive colors. The selected tab gets the
     * background with the active text color, and the other tab gets the inactive background with
     * the font color.
     */
    fun updateTabUi() {
        val themeType = ThemeManager.getCurrentThemeName()

        // Defaults used for theme names not listed below.
        var bgColor = resources.getColor(R.color.bg_content_light, null)
        var btnSubDepthColor = "#41b4d2".toColorInt()
        var btnDepthColor = "#4ed3f6".toColorInt()
        var fontColor = "#aeeeff".toColorInt()

        CLog.e("Type : $themeType")
        when (themeType) {
            "theme3", "theme4" -> {
                btnSubDepthColor = "#08bdac".toColorInt()
                btnDepthColor = "#04d6c4".toColorInt()
                fontColor = "#8bfbf2".toColorInt()
            }

            "theme5", "theme6" -> {
                btnSubDepthColor = "#e27638".toColorInt()
                btnDepthColor = "#fa813d".toColorInt()
                fontColor = "#ffc7a8".toColorInt()
            }

            "theme7", "theme8" -> {
                btnSubDepthColor = "#d66ea2".toColorInt()
                btnDepthColor = "#f77cb9".toColorInt()
                fontColor = "#ffc8e3".toColorInt()
            }

            "theme9", "theme10" -> {
                btnSubDepthColor = "#a656d3".toColorInt()
                btnDepthColor = "#b75fe9".toColorInt()
                fontColor = "#e3b1ff".toColorInt()
            }

            "theme11", "theme12" -> {
                // The theme11 and theme12 active color alone depends on dark mode, because the
                // dark-mode block below does not change btnDepthColor.
                btnDepthColor = if (ThemeManager.isDarkTheme()) "#ffffff".toColorInt() else
                    "#121619".toColorInt()
                btnSubDepthColor = "#858585".toColorInt()
                fontColor = "#cecece".toColorInt()
            }

            else -> {

            }
        }

        if (ThemeManager.isDarkTheme()) {
            bgColor = resources.getColor(R.color.bg_content_dark, null)
            btnSubDepthColor = "#353535".toColorInt()
            fontColor = "#a4a4a4".toColorInt()
        }

        // Applied last, so it wins over both theme and dark mode.
        if (AppManager.constants.forceTabColors) {
            btnDepthColor = "#1343BF".toColorInt()
            btnSubDepthColor = "#e0e0e0".toColorInt()
            fontColor = "#4a4a4a".toColorInt()
            bgColor = Color.WHITE
        }

        // An unset preference falls back to TAB_STUDY, and any value other than TAB_STUDY shows
        // the daily tab.
        when (SharedPreferenceManager.getInt(KEY_SAVED_DELIVERY_TAB, TAB_STUDY)) {
            TAB_STUDY -> {
                binding.fieldStudyTab.visibility = View.VISIBLE
                binding.fieldDailyTab.visibility = View.GONE

                binding.btnStudyDelivery.setBackgroundColor(bgColor)
                binding.btnStudyDelivery.setTextColor(btnDepthColor)
                binding.btnDailyDelivery.setBackgroundColor(btnSubDepthColor)
                binding.btnDailyDelivery.setTextColor(fontColor)
            }

            else -> {
                binding.fieldStudyTab.visibility = View.GONE
                binding.fieldDailyTab.visibility = View.VISIBLE

                binding.btnDailyDelivery.setBackgroundColor(bgColor)
                binding.btnDailyDelivery.setTextColor(btnDepthColor)
                binding.btnStudyDelivery.setBackgroundColor(btnSubDepthColor)
                binding.btnStudyDelivery.setTextColor(fontColor)
                binding.btnAddGoal.run {
                }
            }
        }
    }

    fun adaptDarkUiTab() {

    }
}
