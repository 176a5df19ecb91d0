/*
 * Holds one hourly forecast answer: the city, an entry count and the timed entries.
 */
package lib.page.core.weather

/**
 * Hourly forecast as the 2.5 "forecast/hourly" endpoint answers it.
 */
data class HourlyForecastModel(
    val city: DailyForecastModel.City? = null,
    val cnt: Int = 0,
    val list: ArrayList<WeatherModel> = ArrayList()
) {
    /**
     * This nested name hides the top-level WeatherModel inside this class, so main and weather
     * reach the outer types by full path.
     */
    data class WeatherModel(
        val dt: Long = 0,
        val main: lib.page.core.weather.WeatherModel.Main = lib.page.core.weather.WeatherModel.Main(),
        val weather: List<lib.page.core.weather.WeatherModel.Weather> = emptyList(),
        val pop: Double = 0.0
    )
}
