/*
 * Holds one one-call answer for a single place. Both current and each hourly entry use Current,
 * while daily reuses DailyForecastModel's entry type.
 */
package lib.page.core.weather

import com.google.gson.annotations.SerializedName

/**
 * The 3.0 "onecall" answer: current weather with hourly and daily forecasts for one place.
 */
data class WeatherOneCallModel(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val timezone: String? = null,
    @SerializedName("timezone_offset") val timezoneOffset: Int = 0,
    val current: Current? = null,
    val hourly: List<Current> = emptyList(),
    val daily: List<DailyForecastModel.WeatherModel> = emptyList()
) {
    /**
     * SerializedName maps feels_like and wind_speed onto camelCase properties; weather reuses the
     * current-weather Weather type.
     */
    data class Current(
        val dt: Long = 0,
        val temp: Double = 0.0,
        @SerializedName("feels_like") val feelsLike: Double = 0.0,
        val pressure: Int = 0,
        val humidity: Int = 0,
        val visibility: Int = 0,
        @SerializedName("wind_speed") val windSpeed: Double = 0.0,
        val weather: List<WeatherModel.Weather> = emptyList(),
        val pop: Double = 0.0
    )
}
