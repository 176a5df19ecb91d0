// Stand-in for the weather service (current weather, forecasts, air quality, One Call) and the
// IP-geolocation service, which can't be had here. It serves on 127.0.0.1 and works every answer
// out of the request: the place's latitude and longitude give its temperature, sky, wind and air;
// the caller's address gives the place of an IP lookup. start() also sets the "weather.url"
// property that WeatherConnection and WeatherOneCallConnection read for their base URL.
package standin.weather

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

object WeatherStandIn {
    private var server: HttpServer? = null
    private val gson = Gson()

    private val skies = listOf(
        "800" to ("Clear" to "01"), "801" to ("Clouds" to "02"), "802" to ("Clouds" to "03"),
        "804" to ("Clouds" to "04"), "521" to ("Rain" to "09"), "500" to ("Rain" to "10"),
        "211" to ("Thunderstorm" to "11"), "701" to ("Mist" to "50")
    )

    /** Starts the server once per process and answers its base URL, e.g. "http://127.0.0.1:4711/". */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        val url = "http://127.0.0.1:${s.address.port}/"
        System.setProperty("weather.url", url)
        return url
    }

    /**
     * No API key is checked in this stub, unlike the real service, which answers a missing or
     * wrong key with 401.
     */
    private fun handle(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val path = exchange.requestURI.path
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        val units = query["units"] ?: "standard"
        val body: Any? = when {
            path == "/json" -> geoIp(exchange.remoteAddress.address.address)
            lat == null || lon == null -> null
            path == "/data/2.5/weather" -> current(lat, lon, units, System.currentTimeMillis() / 1000)
            // cnt is ignored for daily forecasts here, which always hold 7 days, while the real
            // service returns as many days as cnt asks.
            path == "/data/2.5/forecast/daily" -> forecast(lat, lon, units, 7, 86400L, daily = true)
            path == "/data/2.5/forecast/hourly" -> forecast(lat, lon, units, query["cnt"]?.toIntOrNull() ?: 24, 3600L, daily = false)
            path == "/data/2.5/air_pollution" -> air(lat, lon)
            path == "/data/3.0/onecall" -> oneCall(lat, lon)
            else -> null
        }
        val bytes = (if (body == null) """{"cod":400,"message":"wrong request"}""" else gson.toJson(body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 400 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Celsius at a place and time: warm at the equator, cold at the poles, a daily swing by longitude. */
    private fun celsius(lat: Double, lon: Double, time: Long): Double =
        ((30.0 - abs(lat) * 0.55 + 4.0 * sin(Math.toRadians(lon + time / 3600 * 15.0))) * 10).roundToInt() / 10.0

    private fun inUnits(c: Double, units: String): Double = when (units) {
        "metric" -> c
        "imperial" -> ((c * 9 / 5 + 32) * 10).roundToInt() / 10.0
        else -> ((c + 273.15) * 100).roundToInt() / 100.0
    }

    private fun sky(lat: Double, lon: Double, time: Long, c: Double): Map<String, Any> {
        val (id, pair) = if (c < 0) "600" to ("Snow" to "13")
        else skies[abs((lat * 7 + lon * 3 + time / 86400).toInt()) % skies.size]
        val hour = ((time + (lon * 240).toLong()) / 3600 % 24 + 24) % 24
        val icon = pair.second + if (hour in 6..17) "d" else "n"
        return mapOf("id" to id.toInt(), "main" to pair.first, "description" to pair.first.lowercase(), "icon" to icon)
    }

    private fun current(lat: Double, lon: Double, units: String, time: Long): Map<String, Any> {
        val c = celsius(lat, lon, time)
        val humidity = 40 + abs((lat * 13 + lon).toInt()) % 50
        // Here the place's name is its coordinates and its country is empty, where the real
        // service gives the nearest city and country code.
        return mapOf(
            "coord" to mapOf("lat" to lat, "lon" to lon),
            "weather" to listOf(sky(lat, lon, time, c)),
            "main" to mapOf(
                "temp" to inUnits(c, units), "feels_like" to inUnits(c - 1.5, units),
                "temp_min" to inUnits(c - 3, units), "temp_max" to inUnits(c + 3, units),
                "pressure" to 1000 + abs(lon.toInt()) % 30, "humidity" to humidity
            ),
            "visibility" to 10000,
            "wind" to mapOf("speed" to ((abs(cos(Math.toRadians(lat))) * 8) * 10).roundToInt() / 10.0, "deg" to abs(lon.toInt()) % 360),
            "clouds" to mapOf("all" to abs((lat + lon).toInt()) % 100),
            "dt" to time,
            "sys" to mapOf("country" to "", "sunrise" to time - time % 86400 + 21600, "sunset" to time - time % 86400 + 64800),
            "timezone" to (lon / 15).roundToInt() * 3600,
            "name" to "%.2f, %.2f".format(java.util.Locale.US, lat, lon),
            "cod" to 200
        )
    }

    private fun forecast(lat: Double, lon: Double, units: String, count: Int, step: Long, daily: Boolean): Map<String, Any> {
        val start = System.currentTimeMillis() / 1000 / step * step
        val list = (0 until count).map { i ->
            val time = start + i * step
            val c = celsius(lat, lon, time)
            val pop = (abs((lat * 31 + lon * 17 + time / step).toInt()) % 100) / 100.0
            if (daily) mapOf(
                "dt" to time,
                "temp" to mapOf(
                    "day" to inUnits(c, units), "min" to inUnits(c - 5, units), "max" to inUnits(c + 4, units),
                    "night" to inUnits(c - 4, units), "eve" to inUnits(c + 1, units), "morn" to inUnits(c - 3, units)
                ),
                "weather" to listOf(sky(lat, lon, time, c)), "pop" to pop
            ) else mapOf(
                "dt" to time,
                "main" to mapOf("temp" to inUnits(c, units)),
                "weather" to listOf(sky(lat, lon, time, c)), "pop" to pop
            )
        }
        return mapOf("city" to mapOf("name" to "%.2f, %.2f".format(java.util.Locale.US, lat, lon), "timezone" to (lon / 15).roundToInt() * 3600), "cnt" to count, "list" to list)
    }

    private fun air(lat: Double, lon: Double): Map<String, Any> {
        val pm25 = (abs(lat * 3 + lon) % 80 * 10).roundToInt() / 10.0
        val aqi = when { pm25 < 10 -> 1; pm25 < 25 -> 2; pm25 < 50 -> 3; pm25 < 75 -> 4; else -> 5 }
        // Only pm2_5 and pm10 vary with the place here; the other pollutants are fixed values.
        return mapOf("list" to listOf(mapOf(
            "dt" to System.currentTimeMillis() / 1000, "main" to mapOf("aqi" to aqi),
            "components" to mapOf("pm2_5" to pm25, "pm10" to pm25 * 1.5, "o3" to 60.0, "no2" to 10.0, "so2" to 2.0, "co" to 220.0)
        )))
    }

    private fun oneCall(lat: Double, lon: Double): Map<String, Any> {
        // units is not read for One Call here, so it always answers in kelvin, while the real API
        // honours units.
        val now = current(lat, lon, "standard", System.currentTimeMillis() / 1000)
        @Suppress("UNCHECKED_CAST") val main = now["main"] as Map<String, Any>
        return mapOf(
            "lat" to lat, "lon" to lon, "timezone_offset" to now["timezone"]!!,
            "current" to mapOf("dt" to now["dt"]!!, "temp" to main["temp"]!!, "feels_like" to main["feels_like"]!!,
                "pressure" to main["pressure"]!!, "humidity" to main["humidity"]!!, "weather" to now["weather"]!!),
            "hourly" to forecast(lat, lon, "standard", 48, 3600L, daily = false)["list"]!!,
            "daily" to forecast(lat, lon, "standard", 8, 86400L, daily = true)["list"]!!
        )
    }

    /** A place worked out from the caller's address bytes. */
    private fun geoIp(address: ByteArray): Map<String, Any> {
        // The place is derived from the caller's address bytes rather than looked up, so one
        // address always gets the same spot.
        val n = address.fold(17) { acc, b -> acc * 31 + (b.toInt() and 0xff) }
        val lat = ((abs(n) % 12000) / 100.0 - 60.0)
        val lon = ((abs(n / 7) % 36000) / 100.0 - 180.0)
        return mapOf("status" to "success", "country" to "", "countryCode" to "", "city" to "", "lat" to lat, "lon" to lon, "timezone" to "UTC")
    }
}
