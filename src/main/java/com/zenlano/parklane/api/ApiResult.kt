/*
 * Sealed result type for API calls. Success carries nullable data, and the other cases sort
 * failures by kind. Failures are ApiResult<Nothing> and T is covariant, so one failure value fits
 * any ApiResult<T>.
 */
package com.zenlano.parklane.api

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()

    /**
     * Indicating no network connection.
     */
    object NoNetworkError : ApiResult<Nothing>()

    data class ApiError(val error: ApiException) : ApiResult<Nothing>()

    data class NetworkError(val error: Exception) : ApiResult<Nothing>()

    data class TokenExpired(val error: ApiException) : ApiResult<Nothing>()

    data class PasswordRenew(val error: ApiException) : ApiResult<Nothing>()

    data class KickedOff(val error: ApiException) : ApiResult<Nothing>()
}
