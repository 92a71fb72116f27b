/*
 * Builds two Retrofit instances that share the same network-connection and mock interceptors, and
 * both use Gson conversion and ResultCallAdapterFactory. The main one uses a client from
 * HttpClientProvider, which also adds the header interceptor and ApiInterceptor. The IG one uses
 * its own client without the header interceptor or ApiInterceptor.
 */
package com.zenlano.parklane.api

import com.zenlano.parklane.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseRetrofit(
    networkConnectionInterceptor: NetworkConnectionInterceptor,
    headerInterceptor: HeaderInterceptor,
    mockInterceptor: MockInterceptor
) {
    private var baseUrl: String = BuildConfig.API_URL
    private var igUrl: String = BuildConfig.IG_API_URL

    /**
     * Created here rather than injected, and only the main client receives it.
     */
    private val apiInterceptor: ApiInterceptor = ApiInterceptor()

    private val client = HttpClientProvider.create(
        networkConnectionInterceptor = networkConnectionInterceptor,
        headerInterceptor = headerInterceptor,
        mockInterceptor = mockInterceptor,
        apiInterceptor = apiInterceptor,
    )

    /**
     * This uses baseUrl and client, which are declared above, because property initializers run in
     * declaration order.
     */
    val retrofit: Retrofit = Retrofit.Builder().run {
        baseUrl(baseUrl)
        addConverterFactory(GsonConverterFactory.create())
        addCallAdapterFactory(ResultCallAdapterFactory())
        client(client)
        build()
    }

    /**
     * Unlike the main client, logging comes before the mock interceptor here.
     */
    private val igClient = OkHttpClient.Builder()
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .addInterceptor(networkConnectionInterceptor)
        .addInterceptor(HttpLogInterceptor.createHttpLoggingInterceptor())
        .addInterceptor(mockInterceptor)
        .build()

    val igRetrofit: Retrofit = Retrofit.Builder().run {
        baseUrl(igUrl)
        addConverterFactory(GsonConverterFactory.create())
        addCallAdapterFactory(ResultCallAdapterFactory())
        client(igClient)
        build()
    }
}
