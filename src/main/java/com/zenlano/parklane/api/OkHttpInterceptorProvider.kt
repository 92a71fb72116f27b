/*
 * Returns the builder argument as is, adding no interceptors.
 */
package com.zenlano.parklane.api

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.apiInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
    return builder
}
