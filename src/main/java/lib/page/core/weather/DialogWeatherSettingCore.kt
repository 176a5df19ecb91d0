/*
 * Shows a dialog with a delivery checkbox and a 24-hour time picker, both filled from
 * SharedPreferenceManager, plus OK and close buttons. OK writes the checkbox state and the picked
 * time back as "HH:mm", resets the stored arrival time to 0, logs an on or off event, passes the
 * time to the listener and closes. The colour and checkbox setters are read only in onCreate, so
 * they take effect only when called before it runs.
 */
package lib.page.core.weather

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import android.widget.TimePicker
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialog
import lib.page.core.util.EventLogger
import java.util.Locale

/**
 * Weather delivery settings: on or off, and the "HH:mm" time the weather screen arrives each day.
 * Saving stores both, moves the next arrival to that time and tells the listener the new time.
 */
class DialogWeatherSettingCore(context: Context) : BaseCoreDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar) {

    private var onTimeChanged: ((String) -> Unit)? = null
    /**
     * -1 means unset. Opaque white is also -1 as an int, so passing white leaves the button's own
     * tint.
     */
    private var themeColor = -1
    private var checkboxRes = -1

    fun setOnTimeChangedToWeather(listener: (String) -> Unit) {
        onTimeChanged = listener
    }

    fun setThemeColor(color: Int) {
        themeColor = color
    }

    fun setCheckboxRes(res: Int) {
        checkboxRes = res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_weather_setting_core)

        val check = findViewById<CheckBox>(R.id.check_weather_delivery)
        val picker = findViewById<TimePicker>(R.id.picker_weather_time)
        val btnOk = findViewById<TextView>(R.id.btn_weather_ok)

        // The stored time falls back to the DEFAULT_WEATHER_TIME value, and if that key is absent
        // too, to "09:00".
        val defaultTime = SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", "09:00") ?: "09:00"
        // "07:30" splits to ["07", "30"].
        val time = (SharedPreferenceManager.getString(WEATHER_DELIVERY_INTERVAL_TIME, defaultTime) ?: defaultTime).split(":")
        picker.setIs24HourView(true)
        // A hour part that is not a number falls back to 9.
        picker.hour = time[0].toIntOrNull() ?: 9
        // A value with no ":" such as "7" has no second part, so the minute becomes 0.
        picker.minute = time.getOrNull(1)?.toIntOrNull() ?: 0
        check.isChecked = SharedPreferenceManager.getBoolean(WEATHER_DELIVERY_ENABLED, WEATHER_DEFAULT_BOOLEAN)

        if (checkboxRes != -1) check.setButtonDrawable(checkboxRes)
        if (themeColor != -1) btnOk.backgroundTintList = ColorStateList.valueOf(themeColor)

        btnOk.setOnClickListener {
            // Locale.US keeps ASCII digits, so the later split and toIntOrNull can parse the value
            // again; hour 7 and minute 5 give "07:05".
            val result = String.format(Locale.US, "%02d:%02d", picker.hour, picker.minute)
            SharedPreferenceManager.putBoolean2(WEATHER_DELIVERY_ENABLED, check.isChecked)
            SharedPreferenceManager.putString2(WEATHER_DELIVERY_INTERVAL_TIME, result)
            // The next arrival is cleared, so the new time applies from the next check.
            SharedPreferenceManager.putLong2(WEATHER_DELIVERY_ARRIVE_TIME, 0L)
            EventLogger.sendEventLog(if (check.isChecked) "weather_delivery_on" else "weather_delivery_off")
            // The listener gets exactly the string just stored.
            onTimeChanged?.invoke(result)
            dismiss()
        }
        findViewById<TextView>(R.id.btn_weather_close).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * These keys are shared with the code that reads and schedules the delivery, so renaming
         * one loses the saved values.
         */
        const val WEATHER_DELIVERY_ENABLED = "WEATHER_DELIVERY_ENABLED"
        const val WEATHER_DEFAULT_BOOLEAN = true
        const val WEATHER_DELIVERY_ARRIVE_TIME = "WEATHER_DELIVERY_ARRIVE_TIME"
        const val WEATHER_DELIVERY_INTERVAL_TIME = "WEATHER_DELIVERY_INTERVAL_TIME"
    }
}
