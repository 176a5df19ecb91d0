package lib.page.core.weather

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.weather.WeatherStandIn
import java.util.concurrent.TimeUnit

/** J21: the weather screen opened with the device's place shows that place's weather from the weather service. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
    @Test
    fun theDevicePlaceShowsItsTemperature() {
        WeatherStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SharedPreferenceManager.putInt2("WEATHER_USER_SETTING_IS_CELSIUS", 1)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach {
            shadowOf(lm).setProviderEnabled(it, true)
            shadowOf(lm).setLastKnownLocation(it, Location(it).apply { latitude = 64.1; longitude = -21.9 })
        }

        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        var temp = ""
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            temp = activity.findViewById<TextView?>(R.id.text_weather_temp)?.text?.toString() ?: ""
            if (temp.isNotEmpty()) break
            Thread.sleep(50)
        }

        val service = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)
        val direct = service.getCurrentWeather("en", WeatherConnection.W_API_KEY, 64.1, -21.9, "metric").execute().body()!!
        assertEquals("place ${activity.lat},${activity.lon} gps ${lm.isProviderEnabled(LocationManager.GPS_PROVIDER)} ${lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)} registered ${org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity)} ${activity.supportFragmentManager.fragments.map { org.greenrobot.eventbus.EventBus.getDefault().isRegistered(it) }}", "${direct.main.temp.toInt()}°C", temp)
    }
}
