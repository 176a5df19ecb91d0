/*
 * Holds one current-weather answer. Every field has a default, so every nested class can be built
 * with no arguments. The nested Weather and Main are reused by the hourly and one-call models, so
 * changing their fields changes those models too.
 */
package lib.page.core.weather

import com.google.gson.annotations.SerializedName

/**
 * Current weather as the 2.5 "weather" endpoint answers it.
 */
data class WeatherModel(
    val coord: Coord? = null,
    val weather: List<Weather> = emptyList(),
    val main: Main = Main(),
    val visibility: Int = 0,
    val wind: Wind? = null,
    val clouds: Clouds? = null,
    val dt: Long = 0,
    val sys: Sys? = null,
    val timezone: Int = 0,
    val id: Long = 0,
    val name: String? = null,
    val cod: Int = 0
) {
    data class Coord(val lat: Double = 0.0, val lon: Double = 0.0)

    data class Weather(val id: Int = 0, val main: String? = null, val description: String? = null, val icon: String? = null)

    /**
     * SerializedName maps the JSON names feels_like, temp_min and temp_max onto these camelCase
     * properties; without it they would stay at 0.0.
     */
    data class Main(
        val temp: Double = 0.0,
        @SerializedName("feels_like") val feelsLike: Double = 0.0,
        @SerializedName("temp_min") val tempMin: Double = 0.0,
        @SerializedName("temp_max") val tempMax: Double = 0.0,
        val pressure: Int = 0,
        val humidity: Int = 0
    )

    data class Wind(val speed: Double = 0.0, val deg: Int = 0)

    data class Clouds(val all: Int = 0)

    data class Sys(val country: String? = null, val sunrise: Long = 0, val sunset: Long = 0)
}
