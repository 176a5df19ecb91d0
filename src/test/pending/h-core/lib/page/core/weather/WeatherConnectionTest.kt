package lib.page.core.weather

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.weather.WeatherStandIn

/** The weather and IP lookups of the screen go to the stand-in server and read its answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherConnectionTest {

    @Test
    fun currentWeatherAndGeoIpComeFromTheServer() {
        WeatherStandIn.start()
        val service = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)

        val weather = service.getCurrentWeather("en", "key", 37.5, 127.0, "metric").execute().body()!!
        assertEquals(37.5, weather.coord!!.lat, 0.01)
        assertTrue(weather.weather.isNotEmpty())

        val ip = service.getGeoIp().execute().body()!!
        assertEquals("success", ip.status)
    }
}
