/*
 * Opens WeatherActivity with location permission and a last known GPS place placed on the
 * activity's own LocationManager, then polls until the temperature view has text. The expected
 * temperature comes from calling WeatherConnection's service directly for the same place in metric
 * units, so the screen and the test read the same answer. WeatherStandIn.start() runs before every
 * open. The tests also check the other weather fields, the banner layout at a fixed screen size,
 * and a second open on the same day.
 */
package lib.page.core.weather

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import lib.wordbit.layouts.ScreenTexts
import org.robolectric.shadows.ShadowLooper
import standin.weather.WeatherStandIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** J21: the weather screen opened with the device's place shows that place's weather from the weather service. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    /** Opens the screen with permission and a last known place on the activity's own location service; answers the temperature shown. */
    private fun openAt(lat: Double, lon: Double): Pair<WeatherActivity, String> {
        WeatherStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Without both location grants the activity would have no access to the device's place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The Celsius setting is 1 before the screen opens, and every expected string ends in °C.
        SharedPreferenceManager.putInt2("WEATHER_USER_SETTING_IS_CELSIUS", 1)
        // buildActivity creates the activity without running onCreate, so its LocationManager can
        // be prepared before setup.
        val controller = Robolectric.buildActivity(WeatherActivity::class.java)
        // each context holds its own LocationManager: the place goes on the one the activity asks
        val lm = controller.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })

        val activity = controller.setup().get()
        var temp = ""
        // Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of real
        // time; the loop stops at the first non-empty text, and temp stays empty if none ever
        // appears.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // A missing view counts as empty text rather than failing.
            temp = activity.findViewById<TextView?>(R.id.text_weather_temp)?.text?.toString() ?: ""
            if (temp.isNotEmpty()) break
            Thread.sleep(50)
        }
        return activity to temp
    }

    private fun expectedTemp(lat: Double, lon: Double): String {
        val service = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)
        // toInt truncates toward zero, so a temperature of 4.7 is expected as "4°C" and -0.5 as
        // "0°C".
        return "${service.getCurrentWeather("en", WeatherConnection.W_API_KEY, lat, lon, "metric").execute().body()!!.main.temp.toInt()}°C"
    }

    @Test
    fun theDevicePlaceShowsItsTemperature() {
        EachTestsPreferences.use()
        val (activity, temp) = openAt(64.1, -21.9)

        // The activity keeps the place it read as lat and lon.
        assertEquals(64.1 to -21.9, activity.lat to activity.lon)
        assertEquals(expectedTemp(64.1, -21.9), temp)
    }

    @Test
    fun everyFieldOfThePlaceIsFilled() {
        EachTestsPreferences.use()
        val (activity, _) = openAt(48.9, 2.3)

        // Each of these four views must have some text, whatever their values are.
        for (id in listOf(R.id.text_weather_min_max, R.id.text_weather_humidity, R.id.text_weather_wind, R.id.text_weather_desc)) {
            assertTrue(activity.findViewById<TextView>(id).text.isNotEmpty())
        }
    }

    /**
     * The qualifiers fix the screen at 411 × 891 dp, so the overlap check runs at a known size.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theWeatherStandsBelowTheBannerAndTheSettingsRowReadsItsLabelAndTime() {
        EachTestsPreferences.use()
        // a fresh install: no overlay permission, so the restrict banner shows
        val (activity, _) = openAt(37.6, 127.0)
        val b = activity.binding
        // The banner must be on screen, must not overlap the content, and the settings row must
        // read its label followed by the delivery time.
        assertTrue(b.fieldRestrictMode.root.isShown)
        assertEquals(emptyList<String>(), ScreenTexts.overlapping(b.fieldRestrictMode.root, b.fieldContent))
        assertEquals(listOf("Weather delivery time", b.textWeatherDelivery.text.toString()), ScreenTexts.of(b.btnWeatherDelivery))
    }

    @Test
    fun aSecondOpenTheSameDayStillShowsTheTemperature() {
        EachTestsPreferences.use()
        // the daily refresh in onResume has already run today, so only onCreate's request gives the place
        SharedPreferenceManager.putString2("DELIVERY_WEATHER_DATE", SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()))
        // Even with the daily refresh already done, the temperature must still match the service's
        // answer for this place.
        val (_, temp) = openAt(-33.9, 151.2)

        assertEquals(expectedTemp(-33.9, 151.2), temp)
    }
}
