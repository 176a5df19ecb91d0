package lib.page.core.weather

import com.google.gson.annotations.SerializedName

/**
 * Air quality as the 2.5 "air_pollution" endpoint answers it; aqi runs from 1 (good) to 5 (very poor).
 */
data class AirModel(val list: List<Air> = emptyList()) {
    data class Air(val dt: Long = 0, val main: Main = Main(), val components: Components = Components())

    data class Main(val aqi: Int = 0)

    data class Components(
        val co: Double = 0.0,
        val no: Double = 0.0,
        val no2: Double = 0.0,
        val o3: Double = 0.0,
        val so2: Double = 0.0,
        @SerializedName("pm2_5") val pm25: Double = 0.0,
        val pm10: Double = 0.0,
        val nh3: Double = 0.0
    )
}
