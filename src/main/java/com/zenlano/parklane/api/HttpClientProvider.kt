/*
 * Creates the main OkHttpClient with 120-second read and write timeouts.
 */
package com.zenlano.parklane.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientProvider {
    fun create(
        networkConnectionInterceptor: NetworkConnectionInterceptor,
        headerInterceptor: HeaderInterceptor,
        mockInterceptor: MockInterceptor,
        apiInterceptor: ApiInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().run {
            writeTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            // Interceptors run in the order added: connection check, auth header, ApiInterceptor,
            // mock, then logging.
            addInterceptor(networkConnectionInterceptor)
            addInterceptor(headerInterceptor)
            addInterceptor(apiInterceptor)
            addInterceptor(mockInterceptor)
            addInterceptor(HttpLogInterceptor.createHttpLoggingInterceptor())
            apiInterceptors(this)
            // The block returns the builder itself, so build() applies to it whatever
            // apiInterceptors returns.
            this
        }.build()
    }
}
