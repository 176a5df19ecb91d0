/*
 * Shows a dialog for entering a start and end time, each typed as HH:MM, plus a checkbox that
 * turns the off-for-alarm setting on. When the views are attached, the dialog adds text watchers,
 * loads the stored span and flag from SettingDataManager, and styles the views through
 * ThemeManager. The watchers add the colon, roll back invalid hours and minutes, and move the
 * other field to one hour away whenever the end does not already fall within the hour after the
 * start. Pressing OK with both fields at five characters dismisses the dialog, stores the values,
 * and then calls the SelectListener.
 */
package lib.wordbit.setting.others

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Calendar
import java.util.Date
import lib.page.core.BaseApplication2
import lib.page.core.util.onThrottleClick
import lib.wordbit.BaseDialog
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager

@StabilityInferred(parameters = 0)
class DialogOffForAlarm : BaseDialog() {

    /**
     * Called only from saveAndNotify, after the new values have been stored.
     */
    interface SelectListener {
        fun onTimeSelected()
    }

    private lateinit var background: LinearLayout
    private lateinit var layoutTitle: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var underline: View
    private lateinit var timeText: TextView
    private lateinit var startTimeEdit: EditText
    private lateinit var endTimeEdit: EditText
    private lateinit var alarmCheck: CheckBox
    private lateinit var okButton: Button

    private var selectListener: SelectListener? = null
    /**
     * Holds the text of each field just before its latest edit, captured in beforeTextChanged;
     * onTextChanged compares lengths against it to act only on growth, and restores it to reject
     * an entry.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    fun setSelectListener(listener: SelectListener) {
        this.selectListener = listener
    }

    /**
     * Views exist because onCreate has run by now; initInputs adds the watchers before it sets the
     * stored times, so loading goes through the same formatting logic as typing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initInputs()
        setupOkClick()
        applyTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting_off_for_alarms)
        background = findViewById(R.id.bg)
        layoutTitle = findViewById(R.id.layout_title)
        titleText = findViewById(R.id.text_title)
        underline = findViewById(R.id.underline)
        timeText = findViewById(R.id.text_time)
        startTimeEdit = findViewById(R.id.edit_start_time)
        endTimeEdit = findViewById(R.id.edit_end_time)
        alarmCheck = findViewById(R.id.check_alarm)
        okButton = findViewById(R.id.button_ok)
    }

    private fun applyTheme() {
        background.setBackgroundColor(ThemeManager.getThemeBgColor())
        layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        underline.setBackgroundColor(ThemeManager.getThemeDividerListColor())
        timeText.setTextColor(ThemeManager.getThemeTextNorColor())

        ThemeManager.applyEditTextStyle(startTimeEdit)
        ThemeManager.applyEditTextStyle(endTimeEdit)

        alarmCheck.setButtonDrawable(ThemeManager.getThemeCheckboxResource())
        alarmCheck.setTextColor(ThemeManager.getThemeTextNorColor())
        ThemeManager.applyDefaultButtonStyle(okButton)
    }

    /**
     * An incomplete field shows the invalid time toast and leaves the dialog open; otherwise the
     * dialog closes before saving.
     */
    private fun setupOkClick() {
        okButton.onThrottleClick {
            if (isInputComplete()) {
                dismiss()
                saveAndNotify()
            } else {
                Toast.makeText(
                    BaseApplication2.getAppContext2(),
                    R.string.error_invaild_time,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun saveAndNotify() {
        saveSettings()
        selectListener?.onTimeSelected()
    }

    /**
     * The flag is always stored; the span is stored only when both fields pass the hour and minute
     * checks, so otherwise the previously stored span is kept.
     */
    private fun saveSettings() {
        val alarmFlag = alarmCheck.isChecked
        val startT = startTimeEdit.text.toString()
        val endT = endTimeEdit.text.toString()

        SettingDataManager.setOffForAlarm(alarmFlag)
        if (isValidHour(startT) && isValidMinute(startT) &&
            isValidHour(endT) && isValidMinute(endT)
        ) {
            SettingDataManager.setOffForAlarmTime(startT, endT)
        }
    }

    // Inserts the ':' after a valid hour and moves the end time along with a complete start time
    private val mEditStartTimeWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            startTime = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Only growth is handled, so deleting characters never triggers formatting or
            // rollback.
            if (s.length > startTime!!.length) {
                // At two characters, '13' becomes '13:', '1:' is padded by compactTime to '01:',
                // and '25' is rolled back to '2'. The nested setText re-enters this watcher with
                // three characters, which matches no branch.
                if (s.length == 2 && isValidHour(compactTime(s.toString()))) {
                    startTimeEdit.setText("${compactTime(s.toString())}:")
                } else if (s.length == 2 && !isValidHour(compactTime(s.toString()))) {
                    startTimeEdit.setText(startTime)
                } else if (s.length == 5 && isValidTime(s.toString())) {
                    endTimeEdit.setText(addOneHourToStart())
                } else if (s.length == 5 && !isValidTime(s.toString())) {
                    startTimeEdit.setText(startTime)
                }
            }

            // Keeps the cursor at the end after any rewrite.
            startTimeEdit.setSelection(startTimeEdit.text.length)
        }
    }

    // Inserts the ':' after a valid hour and moves the start time along with a complete end time
    private val mEditEndTimeWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            endTime = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length > endTime!!.length) {
                // Same rules as the start watcher, except that a complete end time pulls the start
                // back through subtractOneHourFromEnd.
                if (s.length == 2 && isValidHour(compactTime(s.toString()))) {
                    endTimeEdit.setText("${compactTime(s.toString())}:")
                    endTimeEdit.setSelection(endTimeEdit.text.length)
                } else if (s.length == 2 && !isValidHour(compactTime(s.toString()))) {
                    endTimeEdit.setText(endTime)
                } else if (s.length == 5 && isValidTime(s.toString())) {
                    startTimeEdit.setText(subtractOneHourFromEnd())
                } else if (s.length == 5 && !isValidTime(s.toString())) {
                    endTimeEdit.setText(endTime)
                }
            }

            endTimeEdit.setSelection(endTimeEdit.text.length)
        }
    }

    /**
     * The colon check is needed because isValidHour and isValidMinute only look at characters 0–1
     * and 3–4.
     */
    private fun isValidTime(s: String): Boolean {
        return isValidHour(s) && isValidMinute(s) && s.contains(":")
    }

    /**
     * Accepts only five-character strings whose characters 3–4 parse to 0..59; character 2 is not
     * examined.
     */
    private fun isValidMinute(timeString: String): Boolean {
        if (timeString.length == 5) {
            val minString = timeString.substring(3, 5)
            if (isNumeric(minString)) {
                val minute = minString.toInt()
                if (minute > 59 || minute < 0) {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }

        return true
    }

    /**
     * Reads the first two characters of a two- or five-character string and accepts 0..23; any
     * other length fails.
     */
    private fun isValidHour(timeString: String): Boolean {
        if (timeString.length == 2 || timeString.length == 5) {
            val hourString = timeString.substring(0, 2)
            if (isNumeric(hourString)) {
                val hour = hourString.toInt()
                if (hour >= 24 || hour < 0) {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Only lengths are checked here; content is left to the watchers and saveSettings.
     */
    private fun isInputComplete(): Boolean {
        val startTimeString = startTimeEdit.text.toString()
        val endTimeString = endTimeEdit.text.toString()
        return startTimeString.length == 5 && endTimeString.length == 5
    }

    /**
     * Returns the start plus one hour when the current end lies outside the hour after the start,
     * else the unchanged end. For start 10:00, an end of 12:00 gives 11:00, while an end of 10:30
     * is kept.
     */
    private fun addOneHourToStart(): String {
        return if (isSpanOutsideHour()) {
            val startTimeString = startTimeEdit.text.toString()
            var hour = startTimeString.substring(0, 2).toInt() + 1

            // Wraps past midnight, so 23:45 gives 00:45.
            hour = if (hour == 24) 0 else hour
            var sHour = hour.toString() + ""
            if (sHour.length == 1) {
                sHour = "0$sHour"
            }
            StringBuffer().append(sHour)
                .append(startTimeString.substring(2, 5)).toString()
        } else {
            endTimeEdit.text.toString()
        }
    }

    // True when the end is not after the start or more than an hour after it
    private fun isSpanOutsideHour(): Boolean {
        // An incomplete field becomes the epoch, far from any real date, so the span is either
        // hugely positive or still negative after the day is added, and the result is true.
        val from = startTimeEdit.text.toString()
        val to = endTimeEdit.text.toString()
        val startDate: Date = if (from.length == 5) {
            toDate(from)
        } else {
            Date(0)
        }

        val endDate: Date = if (to.length == 5) {
            toDate(to)
        } else {
            Date(0)
        }
        var span = endDate.time - startDate.time
        // A negative span is taken as crossing midnight: start 22:00 and end 01:00 give −21 h + 24
        // h = 3 h, which counts as outside.
        if (span < 0) span += 1000L * 60 * 60 * 24
        // Equal times and anything over exactly one hour count as outside; 23:00 to 00:00 is
        // exactly one hour and is kept.
        return span <= 0 || span > 1000 * 60 * 60
    }

    /**
     * Mirrors addOneHourToStart: end 00:15 with start 20:00 gives 23:15, and hour −1 wraps to 23.
     */
    private fun subtractOneHourFromEnd(): String {
        return if (isSpanOutsideHour()) {
            val endTimeString = endTimeEdit.text.toString()
            var hour = endTimeString.substring(0, 2).toInt() - 1
            hour = if (hour == -1) 23 else hour
            var sHour = hour.toString() + ""
            if (sHour.length == 1) sHour = "0$sHour"
            StringBuffer().append(sHour)
                .append(endTimeString.substring(2, 5)).toString()
        } else {
            startTimeEdit.text.toString()
        }
    }

    // "1:" becomes "01"
    private fun compactTime(timeStr: String): String {
        // Strips the colon and prefixes a zero, which suits two-character input such as '1:';
        // strings without a colon pass through unchanged.
        return if (timeStr.contains(":")) {
            val time = timeStr.replace(":", "")
            StringBuffer().append("0").append(time).toString()
        } else {
            timeStr
        }
    }

    private fun initInputs() {
        startTimeEdit.addTextChangedListener(mEditStartTimeWatcher)
        endTimeEdit.addTextChangedListener(mEditEndTimeWatcher)

        // Rejects checking while either field is short by showing the toast and unchecking. The
        // uncheck re-enters this listener with false, which does nothing.
        alarmCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isInputComplete()) {
                Toast.makeText(
                    BaseApplication2.getAppContext2(),
                    R.string.error_invaild_time,
                    Toast.LENGTH_LONG
                ).show()
                alarmCheck.isChecked = false
            }
        }

        // Expects at least eleven characters: the start at 0–4, one separator at 5, and the end at
        // 6–10.
        val time = SettingDataManager.getOffForAlarmTime()
        val from = time.substring(0, 5)
        val to = time.substring(5 + 1, 5 * 2 + 1)
        // Setting the start first makes its watcher fill the still-empty end with start plus one
        // hour. The next line overwrites that with the stored end, which the end watcher ignores
        // because the length does not grow.
        startTimeEdit.setText(from)
        endTimeEdit.setText(to)

        // Restored after the times so that the checkbox listener sees the loaded fields; with
        // incomplete stored times it unchecks itself.
        val checked = SettingDataManager.isOffForAlarm()
        alarmCheck.isChecked = checked
    }

    /**
     * Any string that toInt parses counts, including one with a leading minus sign; callers then
     * check the range.
     */
    private fun isNumeric(src: String): Boolean {
        return try {
            src.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Builds a Date on today's date at HH:MM with seconds cleared, reading digits at characters
     * 0–1 and 3–4.
     */
    private fun toDate(timeString: String): Date {
        val hour = timeString.substring(0, 2).toInt()
        val minute = timeString.substring(3, 5).toInt()
        // Hour 0 moves to the next day so that a midnight-hour time falls after late-evening ones:
        // 23:30 to 00:10 then spans 40 minutes directly.
        val dayBefore = if (hour == 0) 1 else 0

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        calendar.add(Calendar.DATE, dayBefore)
        return calendar.time
    }
}
