/*
 * Checks connectivity before each OkHttp request and fails fast instead of sending it when the
 * device has no active network.
 */
package com.zenlano.parklane.api

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Throws an IOException when no network is active, which ResultCallEnqueueCallBack turns into
 * ApiResult.NoNetworkError.
 */
class NetworkConnectionInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null only without a default network; a network lacking internet access
        // still passes.
        if (connectivityManager.activeNetwork == null) throw IOException("No internet connect")
        return chain.proceed(chain.request())
    }
}
