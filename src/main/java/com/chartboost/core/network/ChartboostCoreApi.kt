package com.chartboost.core.network

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ChartboostCoreApi {
    /**
     * Used to get the core configurations.
     *
     * @param url The URL that contains the core configuration.
     * @return a response whose body is a string containing a configuration.
     * @throws IOException thrown for a transport problem (such as a lack of network connectivity) or if an exception
     * occurred processing the HTTP request or response.
     */
    @POST
    suspend fun getCoreConfig(@Url url: String): Response<String>
}
