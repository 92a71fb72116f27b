/*
 * Turns every Retrofit outcome, whether a transport failure or an HTTP response, into an
 * ApiResult. It hands that result to the outer callback as a successful Response tied to the
 * wrapping ResultCall. On failure, ApiException codes map to TokenExpired or ApiError,
 * IOExceptions to NoNetworkError, and everything else to NetworkError. Non-2xx responses with a
 * body are parsed as BaseApiModel. Their code then selects TokenExpired, KickedOff, PasswordRenew
 * or ApiError, and missing messages fall back to localized strings from ResourceUtil.
 */
package com.zenlano.parklane.api

import android.util.Log
import com.google.gson.Gson
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCallEnqueueCallBack<T>(
    private val callback: Callback<ApiResult<T>>,
    private val resultCall: ResultCall<T>
) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e("pkl", "ResultCall Failure: $t")
        t.printStackTrace()
        // ApiException failures carry a server code. Only RESULT_TOKEN_EXPIRED is singled out;
        // every other code becomes ApiError.
        if (t is ApiException) {
            if (t.code == ApiException.RESULT_TOKEN_EXPIRED) {
                callback.onResponse(resultCall, Response.success(ApiResult.TokenExpired(t)))
            } else {
                callback.onResponse(resultCall, Response.success(ApiResult.ApiError(t)))
            }
            return
        }
        // This text is used only by the NetworkError branch, since IOException maps to
        // NoNetworkError below and drops it.
        val error = when {
            t is IOException -> "No internet connect"
            t is HttpException -> "Something went wrong"
            else -> t.localizedMessage
        }
        callback.onResponse(
            resultCall,
            Response.success(
                when (t) {
                    is IOException -> {
                        ApiResult.NoNetworkError
                    }
                    else -> {
                        ApiResult.NetworkError(RuntimeException(error, t))
                    }
                }
            )
        )
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // raw().isSuccessful is true for 2xx codes, and the body may still be null, e.g. on 204.
        val result: ApiResult<T> = if (response.raw().isSuccessful) {
            //2xx
            ApiResult.Success(response.body())
        } else if (response.errorBody() != null) {
            // non-2xx response with an error body
            val gson = Gson()
            try {
                // The error body can be read only once, so the string is kept and parsed twice for
                // password errors.
                val jsonString = response.errorBody()?.string()
                val keyModel = gson.fromJson(jsonString, BaseApiModel::class.java)
                when (keyModel.code) {
                    ApiException.RESULT_TOKEN_EXPIRED -> { // Auth
                        ApiResult.TokenExpired(
                            ApiException(
                                keyModel.code,
                                keyModel.message ?: ResourceUtil.getString(R.string.token_expired)
                            )
                        )

                    }
                    ApiException.RESULT_DEVICE_NOT_FOUND,
                    ApiException.RESULT_NON_EXISTENT-> {
                        ApiResult.KickedOff(
                            ApiException(
                                keyModel.code,
                                keyModel.message ?: when (keyModel.code) {
                                    // Chooses the kicked_off text for device-not-found and
                                    // not_existed for the non-existent code.
                                    ApiException.RESULT_DEVICE_NOT_FOUND, ApiException.RESULT_NON_EXISTENT -> if (keyModel.code == ApiException.RESULT_DEVICE_NOT_FOUND) ResourceUtil.getString(R.string.kicked_off) else ResourceUtil.getString(R.string.not_existed)
                                    else -> ""
                                }
                            )
                        )
                    }
                    ApiException.RESULT_RENEW_PASSWORD -> {
                        ApiResult.PasswordRenew(
                            ApiException(
                                keyModel.code,
                                keyModel.message
                                    ?: ResourceUtil.getString(R.string.password_renew)
                            )
                        )
                    }
                    ApiException.RESULT_FORGET_PASSWORD_REMIND, ApiException.RESULT_PASSWORD_INCONSISTENT_ERROR, ApiException.RESULT_PASSWORD_ENCRYPT_ERROR, ApiException.RESULT_PASSWORD_LENGTH_ERROR,
                    ApiException.RESULT_PASSWORD_FORMAT_ERROR, ApiException.RESULT_PASSWORD_UPDATE_ERROR, ApiException.RESULT_PASSWORD_EXPIRED -> {
                        // Parses the same JSON again to pick up the DeviceToken in data.
                        val errorModel = gson.fromJson(jsonString, LoginErrorModel::class.java)
                        ApiResult.ApiError(
                            ApiException(
                                keyModel.code,
                                keyModel.message ?: "", errorModel.data)
                        )

                    }
                    else -> {
                        ApiResult.ApiError(
                            ApiException(
                                keyModel.code ?: ApiException.RESULT_SERVER_ERROR,
                                keyModel.message ?: ""
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Malformed or unreadable bodies end up here as a generic server error. This
                // includes empty JSON, where Gson yields a null model and reading its code throws.
                ApiResult.ApiError(
                    ApiException(ApiException.RESULT_SERVER_ERROR, ResourceUtil.getString(R.string.server_error))
                )
            }
        } else {
            // A non-2xx response without an error body becomes NetworkError wrapping
            // HttpException.
            ApiResult.NetworkError(HttpException(response))
        }
        // Always wrapped in Response.success, so callers branch on the ApiResult type rather than
        // the HTTP status.
        callback.onResponse(resultCall, Response.success(result))
    }
}
