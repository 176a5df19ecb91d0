/*
 * Opens the delivery dialog, sets the time picker to 7:05, unticks the switch and taps OK. It then
 * checks the callback's time string, the stored time, the stored switch and that the arrival time
 * was reset to 0. It also checks that the dialog closes.
 */
package lib.page.core.weather

import android.app.Activity
import android.widget.CheckBox
import android.widget.TimePicker
import android.widget.TextView
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The weather delivery setting saves its switch and time, and restarts the arrival from that time. */
@RunWith(RobolectricTestRunner::class)
class DialogWeatherSettingCoreTest {

    @Test
    fun savingStoresTheTimeAndSwitch() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EachTestsPreferences.use()
        // The arrival time starts at Long.MAX_VALUE so that a reset to 0 is plainly visible.
        SharedPreferenceManager.putLong2(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, Long.MAX_VALUE)

        var told: String? = null
        val dialog = DialogWeatherSettingCore(activity)
        dialog.setOnTimeChangedToWeather { told = it }
        dialog.show()
        // Hour 7 and minute 5 are expected back zero-padded as "07:05".
        dialog.findViewById<TimePicker>(R.id.picker_weather_time).apply { hour = 7; minute = 5 }
        dialog.findViewById<CheckBox>(R.id.check_weather_delivery).isChecked = false
        dialog.findViewById<TextView>(R.id.btn_weather_ok).performClick()

        assertEquals("07:05", told)
        assertEquals("07:05", SharedPreferenceManager.getString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, null))
        // A default of true would pass only if nothing were stored, so the stored value must be
        // false.
        assertFalse(SharedPreferenceManager.getBoolean(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED, true))
        assertEquals(0L, SharedPreferenceManager.getLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, -1L))
        assertFalse(dialog.isShowing)
    }
}
