/*
 * Every field has a default, so a field missing from the JSON stays zero, empty or null instead of
 * failing the parse.
 */
package lib.page.core.weather

/**
 * Daily forecast as the 2.5 "forecast/daily" endpoint answers it.
 */
data class DailyForecastModel(
    val city: City? = null,
    val cnt: Int = 0,
    val list: ArrayList<WeatherModel> = ArrayList()
) {
    data class City(val name: String? = null, val country: String? = null, val timezone: Int = 0)

    /**
     * This nested type shares its name with the top-level WeatherModel, so its weather list names
     * the top-level Weather type in full.
     */
    data class WeatherModel(
        val dt: Long = 0,
        val sunrise: Long = 0,
        val sunset: Long = 0,
        val temp: Temp = Temp(),
        val humidity: Int = 0,
        val weather: List<lib.page.core.weather.WeatherModel.Weather> = emptyList(),
        val pop: Double = 0.0
    )

    data class Temp(
        val day: Double = 0.0,
        val min: Double = 0.0,
        val max: Double = 0.0,
        val night: Double = 0.0,
        val eve: Double = 0.0,
        val morn: Double = 0.0
    )
}
