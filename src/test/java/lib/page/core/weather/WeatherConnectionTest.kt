/*
 * Checks that WeatherController.requestWeatherData leaves current weather as JSON in the
 * "SERVICE_WEATHER" preference. Each expected value comes from a direct call on the service
 * interface that WeatherConnection.getConn() creates. setUp starts WeatherStandIn and the per-test
 * preferences before any request. The controller's work finishes off the test thread, so
 * cachedWeather keeps running the main looper until the preference fills. The place comes from the
 * shadow LocationManager's last known location when coarse location is granted, and from getGeoIp
 * otherwise.
 */
package lib.page.core.weather

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.weather.WeatherStandIn

/** A device location gives its weather through WeatherConnection, against the weather stand-in. */
@RunWith(RobolectricTestRunner::class)
class WeatherConnectionTest {

    /**
     * The Robolectric application, set afresh in setUp and used for permission grants and the
     * LocationManager.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        WeatherStandIn.start()
        app = ApplicationProvider.getApplicationContext()
        EachTestsPreferences.use()
    }

    /**
     * A new service is created on every call. The tests use it only to get the values the
     * controller's cache must match.
     */
    private fun service() = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), running pending main-looper tasks before
     * each read. An empty string counts as nothing cached, since "" is the default. After the last
     * try it returns null, which callers turn into a failure.
     */
    private fun cachedWeather(): String? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            SharedPreferenceManager.getString("SERVICE_WEATHER", "")?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun deviceLocationIsCachedWithItsWeather() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 37.56; longitude = 126.97 }
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The same 37.56/126.97 pair goes into the direct call below, so both requests ask about
        // one place.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)

        WeatherController().requestWeatherData(app)

        val json = JSONObject(cachedWeather() ?: error("no weather cached"))
        val direct = service().getCurrentWeather("en", WeatherConnection.W_API_KEY, 37.56, 126.97, "metric").execute().body()!!
        // A delta of 0.0 demands the exact same temperature.
        assertEquals(direct.main.temp, json.getDouble("temp"), 0.0)
        assertEquals(direct.weather[0].icon, json.getString("icon"))
        // For example, if now is T ms, next_request_time must exceed T + 82,800,000.
        assertTrue(json.getLong("next_request_time") > System.currentTimeMillis() + 23 * 3600 * 1000L)
    }

    @Test
    fun cachedWeatherWaitsForItsNextRequestTime() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val later = System.currentTimeMillis() + 3600_000L
        // The cache holds a next_request_time one hour (3,600,000 ms) ahead and temp 1.0. The test
        // expects both to survive the request untouched.
        SharedPreferenceManager.putString2("SERVICE_WEATHER", JSONObject().put("next_request_time", later).put("temp", 1.0).toString())
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER))

        WeatherController().requestWeatherData(app)
        // There is no polling here because nothing should change. A fixed 300 ms plus one looper
        // pass gives the controller its chance to overwrite the cache.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()

        assertEquals(1.0, JSONObject(SharedPreferenceManager.getString("SERVICE_WEATHER", null)!!).getDouble("temp"), 0.0)
    }

    @Test
    fun withoutPermissionThePlaceComesFromTheIpLookup() {
        // Nothing is granted in this test. The IP lookup is checked first, and its lat/lon are
        // reused for the expected weather.
        val place = service().getGeoIp().execute().body()
        assertNotNull(place)
        assertEquals("success", place!!.status)

        WeatherController().requestWeatherData(app)

        val json = JSONObject(cachedWeather() ?: error("no weather cached"))
        val direct = service().getCurrentWeather("en", WeatherConnection.W_API_KEY, place.lat, place.lon, "metric").execute().body()!!
        assertEquals(direct.main.temp, json.getDouble("temp"), 0.0)
    }

    @Test
    fun forecastsFollowTheirPlace() {
        // Latitudes 70 and 0 share longitude 20, so only latitude separates the two daily answers.
        val north = service().getForecastDaily("en", WeatherConnection.W_API_KEY, 70.0, 20.0, "metric").execute().body()!!
        val south = service().getForecastDaily("en", WeatherConnection.W_API_KEY, 0.0, 20.0, "metric").execute().body()!!
        assertEquals(7, north.list.size)
        assertNotEquals(north.list[0].temp.max, south.list[0].temp.max)
        // The last argument, 5, is the count the hourly list must match.
        val hourly = service().getForecastHourly("en", WeatherConnection.W_API_KEY, 0.0, 20.0, "metric", 5).execute().body()!!
        assertEquals(5, hourly.list.size)
    }
}
