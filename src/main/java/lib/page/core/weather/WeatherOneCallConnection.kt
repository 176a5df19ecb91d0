/*
 * Builds one cached Retrofit client for the data/3.0/ path of the weather API and declares its
 * single onecall endpoint. Callers get the client with getConn, then create
 * OpenWeatherOneCallService from it.
 */
package lib.page.core.weather

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class WeatherOneCallConnection {

    companion object {
        private const val BASE_WEATHER_URL = "https://api.openweathermap.org/data/3.0/"

        private var instance: Retrofit? = null
        private val gson = GsonBuilder().setLenient().create()

        @JvmStatic
        fun getConn(): Retrofit {
            if(instance == null) {
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                instance = Retrofit.Builder()
                    .baseUrl(System.getProperty("weather.url")?.plus("data/3.0/") ?: BASE_WEATHER_URL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            }
            return instance!!
        }
    }

    interface OpenWeatherOneCallService {
        /**
         * Only the key and coordinates are sent; no lang or units parameter.
         */
        @GET("onecall")
        fun getCurrentWeather(
            @Query("appid") appid: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double
        ): Call<WeatherOneCallModel?>
    }
}
