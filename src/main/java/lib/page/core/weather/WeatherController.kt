/*
 * Refreshes a cached current-weather summary when weather delivery is enabled. requestWeatherData
 * checks the enabled flag, the stored arrive time and the next_request_time in the SERVICE_WEATHER
 * preference. It then gets coordinates from IP geolocation or the last network location and passes
 * them to requestWeatherInfo. A successful fetch overwrites SERVICE_WEATHER with temperature, icon
 * and a new next_request_time, which gates later calls; failures store nothing, so the next call
 * tries again.
 */
package lib.page.core.weather

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class WeatherController {
    /**
     * One service per controller, built from the shared client in WeatherConnection.
     */
    val wService = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)

    fun requestWeatherData(context: Context) {
        CLog.d("requestWeatherData 1111")
        if(SharedPreferenceManager.getBoolean(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED, DialogWeatherSettingCore.WEATHER_DEFAULT_BOOLEAN)) {
            CLog.d("requestWeatherData 2222")
            // Proceeds only once the stored arrive time lies in the past.
            if (SharedPreferenceManager.getLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, 0) < System.currentTimeMillis()) {
                CLog.d("requestWeatherData 3333")
                var nextRequestTime: Long = 0
                val json: String? = SharedPreferenceManager.getString("SERVICE_WEATHER", "")
                // An empty or null string, or JSON that fails to parse, leaves nextRequestTime at
                // 0, so the request goes ahead.
                try {
                    if (json != null && !json.isNullOrEmpty()) {
                        val jsonObject: JSONObject = JSONObject(json)
                        nextRequestTime = jsonObject.optLong("next_request_time", 0L)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if(nextRequestTime < System.currentTimeMillis()) {
                    CLog.d("requestWeatherData 4444")
                    // GeoIP is used only when both fine and coarse permissions are denied; if
                    // either is granted, the last known network location is read instead.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                        CLog.d("requestWeatherData 6666")
                        // GeoIP
                        wService.getGeoIp().enqueue(object : Callback<IpApiModel?> {
                            override fun onResponse(call: Call<IpApiModel?>, response: Response<IpApiModel?>) {
                                val ipApiModel: IpApiModel? = response.body()
                                if (ipApiModel != null) {
                                    CLog.d("requestWeatherData 7777 geoip")
                                    // Coordinates are used only when the geolocation reply reports
                                    // status success; other bodies and failures end the chain
                                    // silently.
                                    if (ipApiModel.status == "success") {
                                        EventLogger.sendEventLog("weather_get_geoIp_in_service")
                                        requestWeatherInfo(ipApiModel.lat, ipApiModel.lon)
                                    }
                                }
                            }

                            override fun onFailure(call: Call<IpApiModel?>, t: Throwable) {

                            }
                        })
                    } else {
                        CLog.d("requestWeatherData 55555 gps")
                        // GPS
                        val lm: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // With no cached network fix this is null, and then no weather request is
                        // made.
                        lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
                            requestWeatherInfo(it.latitude, it.longitude)
                        }
                    }
                }
            }
        }
    }

    fun requestWeatherInfo(lat: Double, lon: Double) {
        CLog.d("requestWeatherData 8888")
        CLog.e("requestWeatherInfo : ${lat}, ${lon}")

        EventLogger.sendEventLog("weather_request_crr_info_in_service")
        try {
            val storedKey: String? = SharedPreferenceManager.getString("KEY_OPEN_WEATHER_MAP", WeatherConnection.W_API_KEY)
            // A null or empty stored key falls back to W_API_KEY.
            val serviceKey: String = if (storedKey.isNullOrEmpty()) WeatherConnection.W_API_KEY else storedKey
            wService.getCurrentWeather(WeatherConnection.getLanguage(), serviceKey, lat, lon, "metric")
                ?.enqueue(object : Callback<WeatherModel?> {
                    override fun onResponse(call: Call<WeatherModel?>, response: Response<WeatherModel?>) {
                        CLog.d("response : ${response}")
                        val body: WeatherModel? = response.body()
                        if (body != null) {
                            CLog.w("body : ${body}")
                            val json: JSONObject = JSONObject()
                            val calendar: Calendar = Calendar.getInstance()
                            // The next fetch is allowed one calendar day later; for example,
                            // success at 09:00 allows the next one after 09:00 the following day.
                            calendar.add(Calendar.DATE, 1)
                            json.put("next_request_time", calendar.timeInMillis)
                            json.put("temp", body.main.temp)
                            // An empty weather list gives a null icon, and JSONObject.put with
                            // null removes the key, so the cache then has no icon entry.
                            val weather: WeatherModel.Weather? = body.weather.getOrNull(0)
                            json.put("icon", weather?.icon)
                            // The stored object holds only the keys built above, created fresh on
                            // each success.
                            SharedPreferenceManager.putString2("SERVICE_WEATHER", json.toString())
                        }
                    }

                    override fun onFailure(call: Call<WeatherModel?>, t: Throwable) {

                    }
                })
        } catch (e: Exception) {}
    }
}
