/*
 * Shows a dialog of delivery and review settings: a daily report time, periodic wrong-answer
 * review times, a maximum review count, two matching-game intervals and, when enabled,
 * per-category delivery rows built from data tables. onCreateView inflates the binding in the app
 * language. onViewCreated then wires the listeners, applies the theme, fills the rows through
 * initViews and may append dynamic rows through setDynamicInitView. Toggles and pickers write
 * straight to SettingDataManager, PreferenceUtils, SharedPreferenceManager or UserDBHelper, and
 * time changes call DeliveryAlarmManager.scheduleAlarms so alarms follow the new values. The
 * report row keeps two keys: KEY_STATISTICS_LEARNED is removed when the report is switched off,
 * while KEY_STATISTICS_LEARNED_DUMMY keeps the last chosen time so switching it back on can
 * restore it.
 */
package lib.wordbit.setting.others

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.databinding.DialogDeliverySettingBinding
import lib.wordbit.delivery.DeliveryAlarmManager
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.delivery.others.ImageExtension
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.popup.DialogMatchingNumberPicker
import lib.wordbit.popup.DialogNumberPicker
import lib.wordbit.popup.DialogStatisticTimePicker
import lib.wordbit.popup.DialogTimePicker
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.Util

/**
 * 오답 문항 수 리뷰
 * 오답 노트
 */
class DialogDeliverySetting() : BaseCoreDialogFragment() {
    /**
     * Assigned in onCreateView. Every other method reads its views through this binding, so none
     * of them may run before the view is created.
     */
    lateinit var binding: DialogDeliverySettingBinding

    // listener
    var settingDoneListener: (() -> Unit)? = null

    /**
     * The property above already produces a JVM setter named setSettingDoneListener that takes the
     * same function type. Renaming this method for the JVM avoids a signature clash while Kotlin
     * callers keep both forms.
     */
    @JvmName("settingDoneListenerAssign")
    fun setSettingDoneListener(listener: () -> Unit) {
        settingDoneListener = listener
    }

    /**
     * Dispatcher for the five history-count queries in initViews, which keeps these database reads
     * off the main thread.
     */
    val RUNIO = Dispatchers.IO

    /**
     * Gives the five maximum-review-count buttons the themed round background and text colours.
     * Their selected state is set separately by updateMaxReviewViews.
     */
    private fun applyLittleButtonTheme() {
        binding.btnReviewcount3.setBackgroundResource(ThemeManager.getButtonRoundDrawableRes())
        binding.btnReviewcount3.setTextColor(ThemeManager.getTextColorList())
        binding.btnReviewcount5.setBackgroundResource(ThemeManager.getButtonRoundDrawableRes())
        binding.btnReviewcount5.setTextColor(ThemeManager.getTextColorList())
        binding.btnReviewcount10.setBackgroundResource(ThemeManager.getButtonRoundDrawableRes())
        binding.btnReviewcount10.setTextColor(ThemeManager.getTextColorList())
        binding.btnReviewcount20.setBackgroundResource(ThemeManager.getButtonRoundDrawableRes())
        binding.btnReviewcount20.setTextColor(ThemeManager.getTextColorList())
        binding.btnReviewcount100.setBackgroundResource(ThemeManager.getButtonRoundDrawableRes())
        binding.btnReviewcount100.setTextColor(ThemeManager.getTextColorList())
    }

    /**
     * Themes only the title bar and the done button. Each row is themed through applyThemeButton.
     */
    private fun applyTheme() {
        binding.layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(binding.btnDone)
    }

    /**
     * Shared styling for one settings row: the container and title go through ThemeManager, then
     * the summary colour and the checkbox drawable are set. Each call also sets the background of
     * binding.container, whichever row is passed.
     */
    private fun applyThemeButton(
        container: View,
        titleView: TextView,
        summaryView: TextView,
        checkToggle: CheckBox
    ) {
        binding.container.setBackgroundColor(ThemeManager.getContentBgColor())
        ThemeManager.applyItemSettingStyle(container, titleView)
        summaryView.setTextColor(ThemeManager.getSettingSummaryColor())
        checkToggle.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
    }

    /**
     * Fills every fixed row from stored settings. Part of the work runs at once, and part runs in
     * a lifecycle coroutine that first loads the history counts off the main thread. Row titles,
     * the report row and the matching-game rows are filled only once the fragment is started and
     * the queries return. showNumberPicker and showTimePicker call this again, which re-reads
     * every value and launches a new coroutine.
     */
    private fun initViews() {

        // QEP, 리뷰, 오답등 학습에 관한 모든것
        if (!AppManager.constants.useReview) {
            // With reviews disabled, the report key is deleted and all review and report rows are
            // hidden. The defaulting block further down is also gated on useReview, so this key is
            // not written back.
            SharedPreferenceManager.remove2("KEY_STATISTICS_LEARNED")
            binding.headerDaily.visibility = View.GONE
            binding.itemReport.root.visibility = View.GONE
            binding.headerReview.visibility = View.GONE
            binding.itemInterval.root.visibility = View.GONE
            binding.itemToday.root.visibility = View.GONE
            binding.itemYesterday.root.visibility = View.GONE
            binding.itemWeek.root.visibility = View.GONE
            binding.itemMonth.root.visibility = View.GONE
            binding.labelIntervalNoti.visibility = View.GONE
            binding.itemStudy.root.visibility = View.GONE
            binding.labelReviewCount.visibility = View.GONE
            binding.labelReviewCount.visibility = View.GONE
            binding.labelTip.visibility = View.GONE
        }

        // Hides the matching-game header and both matching rows. initSettingMatchingGame still
        // fills them later from the coroutine.
        if (!AppManager.constants.useMatchingGame) {
            binding.headerMatchingGame.visibility = View.GONE
            binding.itemPreviewMatchingGame.root.visibility = View.GONE
            binding.itemMatchingGame.root.visibility = View.GONE
        }
        // launchWhenStarted runs this block only while the fragment is at least STARTED and
        // suspends it otherwise. The synchronous code after the block therefore runs before any
        // line inside it.
        lifecycleScope.launchWhenStarted {
            // Formats the date that Util.getDateFromToday(0) returns as yyyyMMdd. The same string
            // is paired with each DateReview range in the queries below.
            val todayString = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Util.getDateFromToday(0))

            // The queries run one after another on RUNIO, and each suspends the coroutine until it
            // returns. The views are touched only after all five counts are back on the
            // coroutine's own dispatcher.
            val historyTodayCount = withContext(RUNIO) {
                DataManager.getReviewHistoryCount(todayString, DateReview.today())
            }

            val historyYesterdayCount = withContext(RUNIO) {
                DataManager.getReviewHistoryCount(todayString, DateReview.yesterday())
            }

            val historyWeekCount = withContext(RUNIO) {
                DataManager.getReviewHistoryCount(todayString, DateReview.week())
            }

            val historyMonthCount = withContext(RUNIO) {
                DataManager.getReviewHistoryCount(todayString, DateReview.month())
            }

            val studyCount = withContext(RUNIO) {
                DataManager.getStudyHistoryCount()
            }

            ThemeManager.applyTextViewStyle(binding.headerReview)
            ThemeManager.applyTextViewStyle(binding.headerDaily)

            // 매일 단어장 학습 카운트 설정
            binding.itemReport.textItemSettingTitle.setText(resources.getString(R.string.statistic_learned))
            binding.itemReport.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_10)
            applyThemeButton(
                binding.itemReport.root,
                binding.itemReport.textItemSettingTitle,
                binding.itemReport.textItemSettingSummary,
                binding.itemReport.checkItemSettingToggle
            )
            // The report checkbox is shown and made clickable here. Its checked state comes from
            // the stored report key read below.
            binding.itemReport.checkItemSettingToggle.visibility = View.VISIBLE
            binding.itemReport.textItemSettingSummary.text =
                SettingDataManager.getTodayReviewTime() + " >"

            val learningCountTime =
                SharedPreferenceManager.getString("KEY_STATISTICS_LEARNED", "")
            CLog.d("JDOE", "SharedPreferenceManager time " + learningCountTime)
            binding.itemReport.checkItemSettingToggle.isClickable = true
            // The box is checked when KEY_STATISTICS_LEARNED holds a non-empty value. A missing
            // key returns the empty default and leaves the box unchecked.
            binding.itemReport.checkItemSettingToggle.isChecked =
                !(learningCountTime == null || learningCountTime.isEmpty())

            binding.itemReport.underline.setBackgroundColor(ThemeManager.getDividerListColor())

            // 저장된 발송 시간이 없으면 오후 10시를 기본값으로 저장
            val dummyTime =
                SharedPreferenceManager.getString("KEY_STATISTICS_LEARNED_DUMMY", "")
            // First-run path: if no time is remembered and reviews are on, the report is switched
            // on at 22:00 of the current day, and both keys get the same yyyy-MM-dd HH:mm value.
            // If reviews are off, nothing is written and the summary keeps the getTodayReviewTime
            // text set above.
            if (dummyTime == null || dummyTime.isEmpty()) {
                if (AppManager.constants.useReview) {
                    binding.itemReport.checkItemSettingToggle.isChecked = true
                    binding.itemReport.textItemSettingSummary.text = "22:00 >"
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                    val simpleDateFormatDummy =
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + " 22:00" // 오후 10시
                    // Formatting the parsed date with the same pattern stores the canonical
                    // string, for example the current day followed by 22:00.
                    val defaultDate = simpleDateFormat.parse(simpleDateFormatDummy)
                    SharedPreferenceManager.putString2(
                        "KEY_STATISTICS_LEARNED",
                        simpleDateFormat.format(defaultDate)
                    )
                    SharedPreferenceManager.putString2(
                        "KEY_STATISTICS_LEARNED_DUMMY",
                        simpleDateFormat.format(defaultDate)
                    )
                }
            } else {
                // The dummy key is stored as yyyy-MM-dd HH:mm, so characters 11 to 15 are the
                // HH:mm part. A stored value ending in 07:30 shows as "07:30 >".
                if (AppManager.constants.useReview) {
                    binding.itemReport.textItemSettingSummary.text =
                        dummyTime.substring(11, 16) + " >"
                }
            }

            // matching game
            initSettingMatchingGame()

            // 주기적으로 오답 노트 복습 시트
            binding.itemInterval.textItemSettingTitle.text = getString(R.string.review_interval)
            binding.itemInterval.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_04)
            // Each review row title embeds its history count into a format string resource. These
            // titles stay unset until the coroutine reaches this point.
            binding.itemToday.textItemSettingTitle.text = getString(
                R.string.review_today_history_count,
                historyTodayCount
            )
            binding.itemToday.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_05)
            binding.itemYesterday.textItemSettingTitle.text = getString(
                R.string.review_yesterday_history_count,
                historyYesterdayCount
            )
            binding.itemYesterday.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_06)
            binding.itemWeek.textItemSettingTitle.text = getString(
                R.string.review_week_history_count,
                historyWeekCount
            )
            binding.itemWeek.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_07)
            binding.itemMonth.textItemSettingTitle.text = getString(
                R.string.review_month_history_count,
                historyMonthCount
            )
            binding.itemMonth.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_08)
            binding.itemStudy.textItemSettingTitle.text =
                getString(R.string.review_study_history_count, studyCount)
            binding.itemStudy.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_09)
        }

        // The interval summary embeds PreferenceUtils.getReviewInterval(). These values are set
        // synchronously, before the coroutine's counts arrive.
        binding.itemInterval.textItemSettingSummary.text =
            getString(R.string.txt_review_interval, PreferenceUtils.getReviewInterval()) + " >"
        binding.itemInterval.checkItemSettingToggle.visibility = View.VISIBLE
        // Each review row's checkbox mirrors its SettingDataManager flag. The handlers on these
        // boxes are click handlers, so setting isChecked here triggers no write.
        binding.itemInterval.checkItemSettingToggle.isChecked =
            SettingDataManager.isReviewIntervalEnabled()
        applyThemeButton(
            binding.itemInterval.root,
            binding.itemInterval.textItemSettingTitle,
            binding.itemInterval.textItemSettingSummary,
            binding.itemInterval.checkItemSettingToggle
        )
        // The today row shows getTodayReviewTime(). The report summary is also set to this text
        // before the dummy key replaces it.
        binding.itemToday.textItemSettingSummary.text = SettingDataManager.getTodayReviewTime() + " >"
        binding.itemToday.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemToday.checkItemSettingToggle.isChecked =
            SettingDataManager.isTodayReviewEnabled()
        applyThemeButton(
            binding.itemToday.root,
            binding.itemToday.textItemSettingTitle,
            binding.itemToday.textItemSettingSummary,
            binding.itemToday.checkItemSettingToggle
        )
        // The yesterday, week, month and study rows follow the same pattern: summary time, visible
        // checkbox, stored flag, row theme.
        binding.itemYesterday.textItemSettingSummary.text = SettingDataManager.getYesterdayReviewTime() + " >"
        binding.itemYesterday.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemYesterday.checkItemSettingToggle.isChecked =
            SettingDataManager.isYesterdayReviewEnabled()
        applyThemeButton(
            binding.itemYesterday.root,
            binding.itemYesterday.textItemSettingTitle,
            binding.itemYesterday.textItemSettingSummary,
            binding.itemYesterday.checkItemSettingToggle
        )
        binding.itemWeek.textItemSettingSummary.text = SettingDataManager.getWeekReviewTime() + " >"
        binding.itemWeek.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemWeek.checkItemSettingToggle.isChecked =
            SettingDataManager.isWeekReviewEnabled()
        applyThemeButton(
            binding.itemWeek.root,
            binding.itemWeek.textItemSettingTitle,
            binding.itemWeek.textItemSettingSummary,
            binding.itemWeek.checkItemSettingToggle
        )
        binding.itemMonth.textItemSettingSummary.text = SettingDataManager.getMonthReviewTime() + " >"
        binding.itemMonth.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemMonth.checkItemSettingToggle.isChecked =
            SettingDataManager.isMonthReviewEnabled()
        applyThemeButton(
            binding.itemMonth.root,
            binding.itemMonth.textItemSettingTitle,
            binding.itemMonth.textItemSettingSummary,
            binding.itemMonth.checkItemSettingToggle
        )
        binding.itemStudy.textItemSettingSummary.text = SettingDataManager.getStudyReviewTime() + " >"
        binding.itemStudy.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemStudy.checkItemSettingToggle.isChecked =
            SettingDataManager.isStudyReviewEnabled()
        applyThemeButton(
            binding.itemStudy.root,
            binding.itemStudy.textItemSettingTitle,
            binding.itemStudy.textItemSettingSummary,
            binding.itemStudy.checkItemSettingToggle
        )
        binding.labelReviewCount.setTextColor(ThemeManager.getSettingItemTitleColor())
        applyLittleButtonTheme()

        // Marks the button that matches the stored maximum review count after the buttons are
        // themed.
        updateMaxReviewViews()

        // Divider colour for each fixed review row. The report row's divider is set inside the
        // coroutine.
        binding.itemInterval.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.itemToday.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.itemYesterday.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.itemWeek.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.itemMonth.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.itemStudy.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * Attaches the fixed click handlers once, from onViewCreated. The matching-game rows and the
     * dynamic category rows get their handlers where they are built.
     */
    private fun setListener() {

        // 오답노트복습리포트
        binding.itemReport.checkItemSettingToggle.onThrottleClick { view ->
            if (binding.itemReport.checkItemSettingToggle.isChecked()) {
                // The handler reads isChecked to decide the new state. Switching the report on
                // rebuilds a timestamp from the current day plus the HH:mm kept in
                // KEY_STATISTICS_LEARNED_DUMMY, so a time remembered as 07:30 is re-armed at 07:30
                // today. This relies on the dummy key holding a yyyy-MM-dd HH:mm value, which
                // initViews writes when it is empty and reviews are on.
                val calendar = Calendar.getInstance()
                val sdfCurrent = SimpleDateFormat("yyyy-MM-dd")
                val sdfCurrent2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val sdf = SimpleDateFormat("HH:mm")
                val simpleDateFormatDummy = sdfCurrent.format(
                    System.currentTimeMillis()
                )

                val dummyTime =
                    SharedPreferenceManager.getString("KEY_STATISTICS_LEARNED_DUMMY", "")
                // sdfCurrent2 parses the dummy, sdf keeps only its time of day, and that time
                // joined to today's yyyy-MM-dd is parsed back into a full date.
                val realTime = sdfCurrent2.parse(
                    simpleDateFormatDummy + " " + sdf.format(
                        sdfCurrent2.parse(dummyTime)
                    )
                )
                calendar.setTime(realTime)
                SharedPreferenceManager.putString2(
                    "KEY_STATISTICS_LEARNED",
                    sdfCurrent2.format(calendar.getTime())
                )
            } else {
                // Removes only the active key. The remembered dummy time survives for the next
                // switch-on and for showPickerDialog's fallback.
                SharedPreferenceManager.remove2("KEY_STATISTICS_LEARNED")
            }
            // Logs the checkbox state after the change, in both branches.
            EventLogger.sendAddEventLog(
                "delivery_count_report_0523",
                binding.itemReport.checkItemSettingToggle.isChecked()
            )
        }
        // Tapping the body of the report row, not its checkbox, opens the report time picker.
        binding.itemReport.root.onThrottleClick { view -> showPickerDialog() }
        // Runs the caller's completion callback, if one was set, before closing the dialog.
        binding.btnDone.onThrottleClick { view ->
            CLog.e("settingDoneListener :: $settingDoneListener")
            if (settingDoneListener != null) {
                settingDoneListener!!.invoke()
            }
            dismiss()
        }

        // 주기적으로 오답 노트 복습
        binding.itemInterval.root.onThrottleClick { view -> showNumberPicker() }
        // Each review row passes its own summary TextView. showTimePicker compares that view by
        // reference to decide which stored time to read and write.
        binding.itemToday.root.onThrottleClick { view ->
            showTimePicker(
                binding.itemToday.textItemSettingSummary
            )
        }
        binding.itemYesterday.root.onThrottleClick { view ->
            showTimePicker(
                binding.itemYesterday.textItemSettingSummary
            )
        }
        binding.itemWeek.root.onThrottleClick { view ->
            showTimePicker(
                binding.itemWeek.textItemSettingSummary
            )
        }
        binding.itemMonth.root.onThrottleClick { view ->
            showTimePicker(
                binding.itemMonth.textItemSettingSummary
            )
        }
        binding.itemStudy.root.onThrottleClick { view ->
            showTimePicker(
                binding.itemStudy.textItemSettingSummary
            )
        }
        // Each checkbox writes its current checked state straight to the matching
        // SettingDataManager flag. No alarm rescheduling happens in these handlers.
        binding.itemInterval.checkItemSettingToggle.onThrottleClick { v ->
            SettingDataManager.setReviewIntervalEnabled(binding.itemInterval.checkItemSettingToggle.isChecked())
        }
        binding.itemToday.checkItemSettingToggle.onThrottleClick { v ->
            SettingDataManager.setTodayReviewEnabled(binding.itemToday.checkItemSettingToggle.isChecked())
        }
        binding.itemYesterday.checkItemSettingToggle.onThrottleClick { v ->
            SettingDataManager.setYesterdayReviewEnabled(binding.itemYesterday.checkItemSettingToggle.isChecked())
        }
        binding.itemWeek.checkItemSettingToggle.onThrottleClick { v -> SettingDataManager.setWeekReviewEnabled(binding.itemWeek.checkItemSettingToggle.isChecked()) }
        binding.itemMonth.checkItemSettingToggle.onThrottleClick { v -> SettingDataManager.setMonthReviewEnabled(binding.itemMonth.checkItemSettingToggle.isChecked()) }
        binding.itemStudy.checkItemSettingToggle.onThrottleClick { v ->
            SettingDataManager.setStudyReviewEnabled(binding.itemStudy.checkItemSettingToggle.isChecked())
        }

        // 오답 문항 수 리뷰
        binding.btnReviewcount3.onThrottleClick { view ->
            PreferenceUtils.setMaxReviewCount(3)
            // Every count button stores its value and then redraws the selection, so only the
            // button just tapped stays marked.
            updateMaxReviewViews()
        }
        binding.btnReviewcount5.onThrottleClick { view ->
            PreferenceUtils.setMaxReviewCount(5)
            updateMaxReviewViews()
        }
        binding.btnReviewcount10.onThrottleClick { view ->
            PreferenceUtils.setMaxReviewCount(10)
            updateMaxReviewViews()
        }
        binding.btnReviewcount20.onThrottleClick { view ->
            PreferenceUtils.setMaxReviewCount(20)
            updateMaxReviewViews()
        }
        binding.btnReviewcount100.onThrottleClick { view ->
            PreferenceUtils.setMaxReviewCount(100)
            updateMaxReviewViews()
        }
    }

    /**
     * Time picker for one dynamic delivery category. defaultTime must be HH:mm; it is parsed onto
     * the formatter's default date and reformatted as yyyy-MM-dd HH:mm for DialogTimePicker. A
     * chosen time updates the row summary, is stored for category_id through addDeliveryCategory,
     * and is followed by a full alarm reschedule. Nothing happens while the fragment has no
     * activity.
     */
    private fun showDeliveryNumberPicker(
        textView: TextView,
        category_id: String,
        defaultTime: String
    ) {
        val activity = activity
        if (activity != null) {
            val deliveryTimeFormat = SimpleDateFormat("HH:mm", Locale.US)
            val dialogPickerFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            val dialogTimePicker = DialogTimePicker(
                activity,
                dialogPickerFormat.format(deliveryTimeFormat.parse(defaultTime))
            )
            dialogTimePicker.setOnTimeChanged { date, displayIdx ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                CLog.d("JDOE", "HOUR_OF_DAY " + calendar[Calendar.HOUR_OF_DAY])
                CLog.d("JDOE", "time " + calendar[Calendar.HOUR_OF_DAY])
                // Hour and minute each go through ImageExtension.toTwoDigits and are joined by a
                // colon. The result is the HH:mm string that is shown and stored.
                val time = String.format(
                    "%s:%s",
                    ImageExtension.toTwoDigits(calendar[Calendar.HOUR_OF_DAY]),
                    ImageExtension.toTwoDigits(calendar[Calendar.MINUTE])
                )
                CLog.d("JDOE", "time $time")
                textView.text = "$time >"
                UserDBHelper.getInstance().addDeliveryCategory(category_id, time)
                // Uses the activity captured when the picker was opened, not a fresh lookup at
                // selection time.
                DeliveryAlarmManager.scheduleAlarms(activity)
            }
            dialogTimePicker.show()
        }
    }

    /**
     * 매칭 게임 반복 주기 설정
     */
    private fun showMatchingNumberPicker(
        titleSummary: TextView,
        startTime: Long,
        isReviewGame: Boolean = true
    ) {
        // Picker for a matching-game repeat interval in hours. isReviewGame selects the review or
        // the preview preference pair. No dialog is built while the fragment has no context.
        val dialogMatchingNumberPicker = if (context != null) DialogMatchingNumberPicker(
            requireContext(), startTime
        ) else null
        dialogMatchingNumberPicker?.apply {
            this.setOnNumberSelected {
                CLog.d("JDOE", "select time - ? " + it)
                // The selected value is a whole number of hours. Picking 3 stores 3 * oneHour as
                // the interval and the current time plus 3 hours as the next run time.
                val tmp = it.toInt()
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.HOUR, tmp)

                if (isReviewGame) {
                    PreferenceUtils.setMatchingGameInterval(tmp * DeliveryOthersActivity.oneHour)
                    PreferenceUtils.setMatchingGameNextTime(calendar.timeInMillis)
                } else {
                    PreferenceUtils.setPreviewMatchingGameInterval(tmp * DeliveryOthersActivity.oneHour)
                    PreferenceUtils.setPreviewMatchingGameNextTime(calendar.timeInMillis)
                }

                // The summary is rebuilt from the stored interval, not from the picked number. An
                // interval of exactly one hour uses the singular sentence; any other count uses
                // the plural one.
                val timeNumberFormat = if (isReviewGame) {
                    PreferenceUtils.getMatchingGameInterval()
                } else {
                    PreferenceUtils.getPreviewMatchingGameInterval()
                }

                if ((timeNumberFormat / DeliveryOthersActivity.oneHour).toInt() == 1) {
                    titleSummary.text = resources.getString(
                        R.string.one_hour_repeat_setence,
                        timeNumberFormat / DeliveryOthersActivity.oneHour
                    ) + " >"
                } else {
                    titleSummary.text = resources.getString(
                        R.string.hour_repeat_setence,
                        timeNumberFormat / DeliveryOthersActivity.oneHour
                    ) + " >"
                }
            }
        }
        dialogMatchingNumberPicker?.show()

    }

    /**
     * 복습 주기 설정
     */
    private fun showNumberPicker() {
        // Review-interval picker that starts from the stored interval. A selection is stored as an
        // Int, then initViews redraws the interval summary and every other row.
        val dialogNumberPicker = if (context != null) DialogNumberPicker(
            requireContext(), PreferenceUtils.getReviewInterval()
        ) else null
        dialogNumberPicker?.apply {
            this.setOnNumberSelected {
                PreferenceUtils.setReviewInterval(it.toInt())
                initViews()
            }
        }
        dialogNumberPicker?.show()
    }

    /**
     * 오답 복습 시간 설정
     */
    fun showPickerDialog() {
        // The picker starts from KEY_STATISTICS_LEARNED and falls back to the remembered dummy
        // time when the report is off, so the dialog opens at the last chosen time.
        val learningCountTime = SharedPreferenceManager.getString(
            "KEY_STATISTICS_LEARNED",
            SharedPreferenceManager.getString("KEY_STATISTICS_LEARNED_DUMMY", "")
        )
        val dialogStatisticPicker = if (activity != null) DialogStatisticTimePicker(
            requireActivity(), learningCountTime, false
        ) else null
        dialogStatisticPicker?.apply {
            // A chosen time writes the full yyyy-MM-dd HH:mm date into both keys. This stores
            // KEY_STATISTICS_LEARNED even while the report checkbox is unchecked, and the checkbox
            // itself is not changed here.
            this.setOnTimeChanged { date, _ ->
                val time = String.format(
                    "%s:%s",
                    ImageExtension.toTwoDigits(Calendar.getInstance().apply { setTime(date) }[Calendar.HOUR_OF_DAY]),
                    ImageExtension.toTwoDigits(Calendar.getInstance().apply { setTime(date) }[Calendar.MINUTE])
                )
                // Qualified so that binding resolves to this fragment's binding and not to a
                // member of the picker, which is the receiver inside apply.
                this@DialogDeliverySetting.binding.itemReport.textItemSettingSummary.text = "$time >"
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                SharedPreferenceManager.putString2(
                    "KEY_STATISTICS_LEARNED",
                    simpleDateFormat.format(date)
                )
                SharedPreferenceManager.putString2(
                    "KEY_STATISTICS_LEARNED_DUMMY",
                    simpleDateFormat.format(date)
                )
                CLog.d(
                    "JDOE", "time " + SharedPreferenceManager.getString(
                        "KEY_STATISTICS_LEARNED",
                        "없음"
                    )
                )
                CLog.d(
                    "JDOE", "dummytime  " + SharedPreferenceManager.getString(
                        "KEY_STATISTICS_LEARNED_DUMMY", "없음"
                    )
                )
                // Alarms are rescheduled only while an activity is attached at the moment of
                // selection.
                activity?.let { DeliveryAlarmManager.scheduleAlarms(it) }
            }
        }


        dialogStatisticPicker?.show()
    }

    /**
     * Maps a summary TextView back to its review slot by reference. A view that matches no row
     * reads the today time, and in the callback it stores nothing.
     */
    private fun showTimePicker(textView: TextView) {
        val time = if (textView == binding.itemToday.textItemSettingSummary) {
            SettingDataManager.getTodayReviewTime()
        } else if (textView == binding.itemYesterday.textItemSettingSummary) {
            SettingDataManager.getYesterdayReviewTime()
        } else if (textView == binding.itemWeek.textItemSettingSummary) {
            SettingDataManager.getWeekReviewTime()
        } else if (textView == binding.itemMonth.textItemSettingSummary) {
            SettingDataManager.getMonthReviewTime()
        } else if (textView == binding.itemStudy.textItemSettingSummary) {
            SettingDataManager.getStudyReviewTime()
        } else {
            SettingDataManager.getTodayReviewTime()
        }
        val activity = activity
        if (activity != null) {
            // The stored time is HH:mm only. Parsing it puts that time on the formatter's default
            // date, and the reformatted string gives the picker the right hour and minute.
            val deliveryTimeFormat = SimpleDateFormat("HH:mm")
            val dialogPickerFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val dialogTimePicker = DialogTimePicker(
                activity,
                dialogPickerFormat.format(deliveryTimeFormat.parse(time))
            )
            // After the new HH:mm is stored for the matching slot, alarms are rescheduled and
            // initViews redraws all summaries. That redraw is how the tapped row shows its new
            // time.
            dialogTimePicker.setOnTimeChanged { date, displayIdx ->
                val time = String.format(
                    "%s:%s",
                    ImageExtension.toTwoDigits(Calendar.getInstance().apply { setTime(date) }[Calendar.HOUR_OF_DAY]),
                    ImageExtension.toTwoDigits(Calendar.getInstance().apply { setTime(date) }[Calendar.MINUTE])
                )
                if (textView == binding.itemToday.textItemSettingSummary) {
                    SettingDataManager.setTodayReviewTime(time)
                } else if (textView == binding.itemYesterday.textItemSettingSummary) {
                    SettingDataManager.setYesterdayReviewTime(time)
                } else if (textView == binding.itemWeek.textItemSettingSummary) {
                    SettingDataManager.setWeekReviewTime(time)
                } else if (textView == binding.itemMonth.textItemSettingSummary) {
                    SettingDataManager.setMonthReviewTime(time)
                } else if (textView == binding.itemStudy.textItemSettingSummary) {
                    SettingDataManager.setStudyReviewTime(time)
                }
                DeliveryAlarmManager.scheduleAlarms(activity)
                initViews()
            }
            dialogTimePicker.show()
        }
    }

    /**
     * Clears all five selections first so an earlier choice never stays marked. A stored count
     * other than 3, 5, 10, 20 or 100 leaves every button unselected.
     */
    private fun updateMaxReviewViews() {
        binding.btnReviewcount3.isSelected = false
        binding.btnReviewcount5.isSelected = false
        binding.btnReviewcount10.isSelected = false
        binding.btnReviewcount20.isSelected = false
        binding.btnReviewcount100.isSelected = false
        // 저장된 최대 복습 문항 수에 해당하는 버튼만 선택
        when (PreferenceUtils.getMaxReviewCount()) {
            3 -> binding.btnReviewcount3.isSelected = true
            5 -> binding.btnReviewcount5.isSelected = true
            10 -> binding.btnReviewcount10.isSelected = true
            20 -> binding.btnReviewcount20.isSelected = true
            100 -> binding.btnReviewcount100.isSelected = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The locale is applied before inflating so layout strings resolve in
        // AppManager.constants.language.
        Util.setLocale(
            context,
            AppManager.constants.language
        )
        // Inflated without a parent. The dialog window's size is set later, in onViewCreated.
        binding = DialogDeliverySettingBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog fills the screen width, and its height follows its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Listeners go on before initViews runs. This order is harmless because the fixed rows
        // react only to clicks, not to isChecked assignments.
        setListener()
        applyTheme()
        initViews()
        // Dynamic category rows are built only when DeliveryDataManager enables the menu. An
        // exception while building them is printed and stops the remaining rows; rows already
        // added stay in place.
        if (DeliveryDataManager.isUseDeliveryOtherCategoryMenu()) {
            try {
                setDynamicInitView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one header section per delivery subject, then places each user category row under
     * the header whose tag matches its subject_code.
     */
    fun setDynamicInitView() {
        // Keeps the header layouts in creation order so that user category rows can be matched to
        // them by tag.
        val containerList = ArrayList<LinearLayout>()

        // 동적 관리 목록 가져오기
        val deliveryCategory: List<Hashtable<String, String>>? =
            DeliveryDataManager.getInstance().getDeliveryCategoryList()
        val deliveryUserCategory: List<Hashtable<String, String>>? =
            UserDBHelper.getInstance().deliveryCategories

        // 해당하는 데이터에 대해서 ui를 만든다.
        if (deliveryCategory != null) {
            for (table in deliveryCategory) {
                // Each subject gets one header, added to dynamicContainer before any of its rows.
                // The header's tag holds subject_code as an Int.
                val containerStatusLayout = getHeaderLayout(table)
                binding.dynamicContainer.addView(containerStatusLayout)
                containerList.add(containerStatusLayout)
            }
        }

        // 전체 카테고리 항목을 루프하며 해당 구독 항목에 추가(subject 기준으로 루프)
        if (deliveryUserCategory != null) {
            // Every user category is compared with every header, so a row is added under each
            // header with an equal code and under none if no header matches. Both sides are Int
            // values compared with equals. A non-numeric subject_code throws here and ends the
            // build.
            for (table in deliveryUserCategory) {
                CLog.d("JDOE", "setDynamicInitView table -> $table")
                for (l in containerList) {
                    if (l.tag == table["subject_code"]?.toInt()) {
                        l.addView(inflateSettingItem(table))
                    }
                }
            }
        }
    }

    /**
     * Builds a vertical section whose tag is subject_code as an Int, or null when the key is
     * absent. Its first child is the subject_name title, and setDynamicInitView appends rows after
     * it.
     */
    fun getHeaderLayout(data: Hashtable<String, String>): LinearLayout {
        // category wrapper
        val containerStatusLayout = LinearLayout(requireContext())
        // -1 and -2 are the LayoutParams values for MATCH_PARENT and WRAP_CONTENT, so the section
        // fills the width and wraps its height.
        containerStatusLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
        containerStatusLayout.tag = data["subject_code"]?.toInt()
        containerStatusLayout.orientation = LinearLayout.VERTICAL

        // category title
        val textView = TextView(requireContext())
        textView.text = data["subject_name"]
        // The title is 26dp tall with 14dp side padding, converted to pixels through
        // UiUtil.dpToPx.
        textView.layoutParams = LinearLayout.LayoutParams(-1, UiUtil.dpToPx(26))
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(UiUtil.dpToPx(14), 0, UiUtil.dpToPx(14), 0)
        containerStatusLayout.addView(textView)
        ThemeManager.applyTextViewStyle(textView)
        return containerStatusLayout
    }

    /**
     * 라인
     */
    fun inflateSettingItem(table: Hashtable<String, String>): View? {
        // Inflates the shared row layout without a parent and looks up its parts by id. The caller
        // adds the returned view under a header.
        val inflatedView: View = layoutInflater.inflate(R.layout.item_review_setting, null)
        val imageItemSettingIcon =
            inflatedView.findViewById<View>(R.id.image_item_setting_icon) as ImageView
        val textItemSettingTitle =
            inflatedView.findViewById<View>(R.id.text_item_setting_title) as TextView
        val textItemSettingSummary =
            inflatedView.findViewById<View>(R.id.text_item_setting_summary) as TextView
        val checkModeToggle =
            inflatedView.findViewById<View>(R.id.check_item_setting_toggle) as CheckBox
        val imageItemUnderLine =
            inflatedView.findViewById<View>(R.id.underline) as View

        // 조회가 안될 때를 위해 리소스 null 체크 필요
        val categoryNo = table["category_code"] as String
        // The icon name from DeliveryDataManager is trimmed and prefixed with deliv_ to look up a
        // drawable in the app package. getIdentifier returns 0 when no drawable matches, and any
        // exception leaves the layout's own icon.
        val iconStr = DeliveryDataManager.getInstance().getCategoryIconByCode(categoryNo)
        if (iconStr != null) {
            try // null check
            {
                val resources = resources
                val resourcesId = resources.getIdentifier(
                    "deliv_" + iconStr.trim(),
                    "drawable",
                    BaseApplication2.getAppContext2().packageName
                )
                imageItemSettingIcon.setImageResource(resourcesId)
            } catch (e: Exception) {
                // 아이콘 설정 실패는 무시
            }
        }

        checkModeToggle.visibility = View.VISIBLE
        checkModeToggle.isClickable = true
        checkModeToggle.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        val enable = table["enable"]
        // The box is checked only when enable parses to 1; a missing key leaves it unchecked. The
        // state is set before the listener is attached, so building the row writes nothing.
        checkModeToggle.isChecked = enable != null && enable.toInt() == 1

        // 타이틀 적용
        textItemSettingTitle.text = table["category_name"]
        // 시간 적용
        if (table["default_time"] != null) textItemSettingSummary.text =
            table["default_time"] + " >"
        // Toggling stores "1" or "0" as the category's enable flag, using "1" as the code when
        // category_code is missing. It then logs an event whose name contains the code.
        checkModeToggle.setOnCheckedChangeListener { view: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                UserDBHelper.getInstance().updateDeliveryCategoryItem(table["category_code"] ?: "1", "1")
            } else {
                UserDBHelper.getInstance().updateDeliveryCategoryItem(table["category_code"] ?: "1", "0")
            }
            EventLogger.sendAddEventLog(
                "delivery_count_" + table["category_code"] + "_0519",
                isChecked
            )
        }
        ThemeManager.applyItemSettingStyle(inflatedView, textItemSettingTitle)
        // The row opens the time picker only when both category_code and default_time are present.
        // The picker always starts from this table's default_time value.
        inflatedView.onThrottleClick { v ->
            val categoryCode = table["category_code"]
            if (categoryCode != null) {
                val defaultTime = table["default_time"]
                if (defaultTime != null) {
                    showDeliveryNumberPicker(
                        textItemSettingSummary,
                        categoryCode,
                        defaultTime
                    )
                }
            }
        }
        applyThemeButton(
            inflatedView,
            textItemSettingTitle,
            textItemSettingSummary,
            checkModeToggle
        )
        imageItemUnderLine.setBackgroundColor(ThemeManager.getDividerListColor())
        return inflatedView
    }

    /**
     * 미리보기 매칭게임
     */
    fun initPreviewMatchingGame() {
        // Fills the preview matching-game row from its stored interval and enabled flag.
        // initReviewMatchingGame does the same with the review preferences.
        val inflatedView = binding.itemPreviewMatchingGame.root
        val imageItemSettingIcon =
            inflatedView.findViewById<View>(R.id.image_item_setting_icon) as ImageView
        val textItemSettingTitle =
            inflatedView.findViewById<View>(R.id.text_item_setting_title) as TextView
        val textItemSettingSummary =
            inflatedView.findViewById<View>(R.id.text_item_setting_summary) as TextView
        val checkModeToggle =
            inflatedView.findViewById<View>(R.id.check_item_setting_toggle) as CheckBox
        val imageItemUnderLine =
            inflatedView.findViewById<View>(R.id.underline) as View

        val timeNumberFormat = PreferenceUtils.getPreviewMatchingGameInterval()

        // 타이틀 적용
        textItemSettingTitle.text = resources.getString(R.string.title_preview_matching_game)
        // The interval is stored as a multiple of oneHour, and dividing gives whole hours. Exactly
        // 1 selects the singular sentence; for example, two hours uses the plural one.
        if ((timeNumberFormat / DeliveryOthersActivity.oneHour).toInt() == 1) {
            textItemSettingSummary.text = resources.getString(
                R.string.one_hour_repeat_setence,
                timeNumberFormat / DeliveryOthersActivity.oneHour
            ) + " >"
        } else {
            textItemSettingSummary.text = resources.getString(
                R.string.hour_repeat_setence,
                timeNumberFormat / DeliveryOthersActivity.oneHour
            ) + " >"
        }
        imageItemSettingIcon.setImageResource(R.drawable.matching_game_setting_icon)
        checkModeToggle.visibility = View.VISIBLE
        checkModeToggle.isClickable = true
        checkModeToggle.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        // On the first build the flag is set before any listener is attached, so loading it logs
        // nothing. When initViews runs again, the earlier listener is still attached during this
        // assignment and fires only if the stored value differs.
        checkModeToggle.isChecked = PreferenceUtils.getPreviewMatchingGameEnabled() == true
        checkModeToggle.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                EventLogger.sendEventLog("preivew_match_user_on")
                PreferenceUtils.setPreviewMatchingGameEnabled(true)
            } else {
                EventLogger.sendEventLog("preview_match_user_off")
                PreferenceUtils.setPreviewMatchingGameEnabled(false)
            }
        }
        ThemeManager.applyItemSettingStyle(inflatedView, textItemSettingTitle)
        // Re-reads the interval at tap time so the picker starts from the latest stored value.
        // isReviewGame is false, so the selection goes to the preview preferences.
        inflatedView.onThrottleClick { v ->
            val timeNumberFormat = PreferenceUtils.getPreviewMatchingGameInterval()
            showMatchingNumberPicker(textItemSettingSummary, timeNumberFormat.toLong(), false)
        }
        applyThemeButton(
            inflatedView,
            textItemSettingTitle,
            textItemSettingSummary,
            checkModeToggle
        )
        imageItemUnderLine.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * 복습 매칭게임
     */
    fun initReviewMatchingGame() {
        val inflatedView = binding.itemMatchingGame.root
        val imageItemSettingIcon =
            inflatedView.findViewById<View>(R.id.image_item_setting_icon) as ImageView
        val textItemSettingTitle =
            inflatedView.findViewById<View>(R.id.text_item_setting_title) as TextView
        val textItemSettingSummary =
            inflatedView.findViewById<View>(R.id.text_item_setting_summary) as TextView
        val checkModeToggle =
            inflatedView.findViewById<View>(R.id.check_item_setting_toggle) as CheckBox
        val imageItemUnderLine =
            inflatedView.findViewById<View>(R.id.underline) as View

        // The interval in oneHour units; the summary below uses the same singular or plural rule
        // as the preview row.
        val timeNumberFormat = PreferenceUtils.getMatchingGameInterval()

        // 타이틀 적용
        textItemSettingTitle.text = resources.getString(R.string.title_matching_game)
        if ((timeNumberFormat / DeliveryOthersActivity.oneHour).toInt() == 1) {
            textItemSettingSummary.text = resources.getString(
                R.string.one_hour_repeat_setence,
                timeNumberFormat / DeliveryOthersActivity.oneHour
            ) + " >"
        } else {
            textItemSettingSummary.text = resources.getString(
                R.string.hour_repeat_setence,
                timeNumberFormat / DeliveryOthersActivity.oneHour
            ) + " >"
        }
        imageItemSettingIcon.setImageResource(R.drawable.matching_game_setting_icon)
        checkModeToggle.visibility = View.VISIBLE
        checkModeToggle.isClickable = true
        checkModeToggle.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        // Same ordering as in the preview row: the stored flag is applied before this call's
        // listener is attached.
        checkModeToggle.isChecked = PreferenceUtils.getMatchingGameEnabled() == true
        checkModeToggle.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                EventLogger.sendEventLog("match_user_on")
                PreferenceUtils.setMatchingGameEnabled(true)
            } else {
                EventLogger.sendEventLog("match_user_off")
                PreferenceUtils.setMatchingGameEnabled(false)
            }
        }
        ThemeManager.applyItemSettingStyle(inflatedView, textItemSettingTitle)
        inflatedView.onThrottleClick { v ->
            val timeNumberFormat = PreferenceUtils.getMatchingGameInterval()
            // Uses the default isReviewGame of true, so a selection writes the review interval and
            // next run time.
            showMatchingNumberPicker(textItemSettingSummary, timeNumberFormat.toLong())
        }
        applyThemeButton(
            inflatedView,
            textItemSettingTitle,
            textItemSettingSummary,
            checkModeToggle
        )
        imageItemUnderLine.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * Styles the matching-game header and fills both matching rows. It is called from the
     * initViews coroutine, so these rows are filled only after the fragment has started.
     */
    fun initSettingMatchingGame() {
        ThemeManager.applyTextViewStyle(binding.headerMatchingGame)
        initPreviewMatchingGame()
        initReviewMatchingGame()
    }
}
