/*
 * Builds one cached Retrofit client for the weather API, whose base address the weather.url system
 * property can redirect, and declares the endpoints callers create from it. Callers get the client
 * with getConn, create OpenWeatherService from it, and pass getLanguage's code and an API key into
 * each query. The other helpers look up drawable, raw and string resources by name through the
 * application context.
 */
package lib.page.core.weather

import android.content.Context
import android.content.res.Configuration
import com.google.gson.GsonBuilder
import lib.page.core.BaseApplication2
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.Locale

class WeatherConnection {

    companion object {
        private const val BASE_WEATHER_URL = "https://pro.openweathermap.org/data/2.5/"

        private var instance: Retrofit? = null
        /**
         * Lenient parsing lets the converter accept slightly malformed JSON.
         */
        private val gson = GsonBuilder().setLenient().create()

        @JvmStatic
        fun getConn(): Retrofit {
            // The client is built on the first call and reused afterwards. Its base is the
            // weather.url property followed by data/2.5/, or the fixed address when the property
            // is unset. The property needs a trailing slash so that data/2.5/ forms a new path
            // segment.
            if(instance == null) {
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                instance = Retrofit.Builder()
                    .baseUrl(System.getProperty("weather.url")?.plus("data/2.5/") ?: BASE_WEATHER_URL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            }
            return instance!!
        }

        fun getLanguage(paramLocale: Locale? = null): String {
            val locale: Locale = paramLocale ?: Locale.getDefault()
            // Maps the Java language code to the code the API expects. Most codes pass through
            // unchanged, but cs becomes cz and ko becomes kr. Both he and the older Java code iw
            // become he, and any unlisted language falls back to en.
            return when(locale.language) {
                Locale.JAPAN.language -> "ja"
                "tr" -> "tr"
                "ar" -> "ar"
                "cs" -> "cz"
                "es" -> "es"
                "en" -> "en"
                "he" -> "he"
                "iw" -> "he"
                "id" -> "id"
                "nl" -> "nl"
                "pl" -> "pl"
                "pt" -> "pt"
                "ro" -> "ro"
                "ru" -> "ru"
                "th" -> "th"
                "vi" -> "vi"
                "hi" -> "hi"
                "ko" -> "kr"
                "sv" -> "sv"
                "af" -> "af"
                "de" -> "de"
                "it" -> "it"
                "fr" -> "fr"
                "zh" -> {
                    // Only an exact match with zh_CN gives zh_cn; zh_TW, zh_SG or a bare zh locale
                    // all give zh_tw.
                    if(locale == Locale.SIMPLIFIED_CHINESE) {
                        "zh_cn"
                    } else {
                        "zh_tw"
                    }
                }
                else -> "en"
            }
        }

        fun getDrawableResourceByName(aString: String): Int {
            val context: Context = BaseApplication2.getAppContext2()
            val packageName = context.packageName
            return context.resources.getIdentifier(aString, "drawable", packageName)
        }

        fun getRawResourceByName(aString: String): Int {
            val context: Context = BaseApplication2.getAppContext2()
            val packageName = context.packageName

            // Names containing 01 or 02 are used as given. In any other name every n is replaced
            // by d, so 10n looks up raw/10d while 01n stays raw/01n.
            val lowerCaseName: String = if(aString.contains("01") || aString.contains("02") ) {
                aString
            } else {
                aString.replace("n", "d")
            }
            // Returns 0 when no raw resource matches.
            return context.resources.getIdentifier("raw/$lowerCaseName", null, packageName)
        }

        fun getStringResourceByName(aString: String, locale: Locale? = null): String? {
            var context = BaseApplication2.getAppContext2()
            val packageName = context.packageName
            val resId = context.resources.getIdentifier(aString, "string", packageName)

            if (resId == 0) {
                return null
            } else {
                if (locale != null) {
                    // A copied configuration gives a separate context, so the string is read in
                    // the requested language without changing the application's own resources.
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(locale)
                    context = context.createConfigurationContext(configuration)
                }
                return context.getString(resId)
            }
        }

        const val W_API_KEY = "YOUR_OPENWEATHERMAP_API_KEY"
        const val IP_API_KEY = "YOUR_IP_API_KEY"

    }

    interface OpenWeatherService {
        @GET("weather")
        fun getCurrentWeather(
            @Query("lang") lang: String,
            @Query("appid") appid: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double,
            @Query("units") unit: String
        ): Call<WeatherModel?>

        @GET("forecast/daily")
        fun getForecastDaily(
            @Query("lang") lang: String,
            @Query("appid") appid: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double,
            @Query("units") unit: String
        ): Call<DailyForecastModel?>

        @GET("forecast/hourly")
        fun getForecastHourly(
            @Query("lang") lang: String,
            @Query("appid") appid: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double,
            @Query("units") unit: String,
            @Query("cnt") cnt: Int
        ): Call<HourlyForecastModel?>

        @GET("air_pollution")
        fun getCurrentAir(
            @Query("appid") appid: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double
        ): Call<AirModel?>

        @GET
        fun getGeoIp(
            @Url url: String = System.getProperty("weather.url")?.plus("json") ?: "https://pro.ip-api.com/json",
            @Query("key") key: String = IP_API_KEY
        ): Call<IpApiModel>
    }
}
