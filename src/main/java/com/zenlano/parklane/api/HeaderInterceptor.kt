/*
 * OkHttp interceptor that reads the stored device token and adds it as a Bearer Authorization
 * header when one exists.
 */
package com.zenlano.parklane.api

import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val pref: DataStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp thread until the first preference value arrives. An empty
        // flow gives null, and then no header is added.
        val userToken = runBlocking {
            pref.getPreferenceValue(pref.deviceTokenKey).firstOrNull()
        }
        val request = chain.request().newBuilder()
            .apply {
                userToken?.let { addHeader("Authorization", "Bearer $it") }
            }.build()


        return chain.proceed(request)
    }
}
