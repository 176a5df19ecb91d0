/*
 * Builds the ad server client lazily as a chain: getAdServerService creates the service from
 * Retrofit, Retrofit is built on the shared OkHttpClient, and each is made once on first use and
 * then reused. The base URL is read from the app's package name when Retrofit is first built, so
 * the app context must be ready by then, and the URL stays fixed afterwards.
 */
package lib.page.core.connection

import java.util.concurrent.TimeUnit

import lib.page.core.BaseApplication2

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

object ConnectionUtil {
    private val clientLazy = lazy{ createHttpClient() }

    private fun createHttpClient() : OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val retrofitLazy = lazy{createRetrofit()}

    private fun createRetrofit() : Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .callFactory {
                // Each request goes through the shared OkHttpClient, which is looked up per call
                // rather than captured when Retrofit is built.
                createCall(it)
            }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createCall(it: Request): Call {
        return getHttpClient().newCall(it)
    }

    private val adServerLazy = lazy{createAdServerService()}

    private fun createAdServerService() : AdServerService {
        return getRetrofit().create(AdServerService::class.java)
    }

    fun getBaseUrl() : String {
        val pkgName = BaseApplication2.getAppContext2().packageName
        return if(pkgName.startsWith("net.wordbit")) {
            "https://api.adserver.example/app2/api/"
        } else {
            "https://api.adserver.example/adCMS/api/"
        }
    }



    fun getHttpClient() = clientLazy.value
    fun getRetrofit() = retrofitLazy.value
    fun getAdServerService() = adServerLazy.value

    interface AdServerService {
        @GET
        fun getAdData (
            @Url url: String
        ) : retrofit2.Call<AdData>?
    }
}
