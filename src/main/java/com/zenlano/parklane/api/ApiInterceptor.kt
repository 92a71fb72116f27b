/*
 * Unwraps the server's JSON envelope on HTTP-successful responses. A success code replaces the
 * body with just the data field, and any other code becomes an ApiException. Non-2xx responses
 * pass through untouched, and bodies that fail to parse surface as a plain IOException.
 */
package com.zenlano.parklane.api

import com.google.gson.Gson

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class ApiInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) return response
        val responseBody: ResponseBody = response.body!!
        val contentType = responseBody.contentType()
        val source = responseBody.source()
        // Buffers the whole body and then reads a clone of the buffer, which leaves the original
        // source unconsumed.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        val result = buffer.clone().readString(contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
        val gson = Gson()
        try {
            val apiModel = gson.fromJson(result, BaseApiModel::class.java)
            val code = apiModel.code ?: throw ApiException(
                ApiException.RESULT_SERVER_ERROR,
                apiModel.message
            )
            when (code) {
                ApiException.RESULT_SUCCESS -> {
                    val body = gson.toJson(apiModel.data).toResponseBody(contentType)
                    return response.newBuilder().body(body).build()
                }

                // For these codes, the error payload is kept by parsing the same text a second
                // time as LoginErrorModel.
                ApiException.RESULT_PASSWORD_LENGTH_ERROR, ApiException.RESULT_PASSWORD_FORMAT_ERROR, ApiException.RESULT_PASSWORD_EXPIRED, ApiException.RESULT_FORGET_PASSWORD_REMIND -> throw ApiException(
                    code,
                    apiModel.message,
                    gson.fromJson(result, LoginErrorModel::class.java).data
                )
            }
            throw ApiException(code, apiModel.message)
        }  catch (e: ApiException) {
            throw e
        } catch (e: Exception) {
            // Parse failures land here and lose their cause, including a null model from Gson on
            // an empty body.
            throw IOException("get response error")
        } finally {
            // Closes the original response in every outcome; the returned copy carries its own new
            // body.
            response.close()
        }
    }
}
