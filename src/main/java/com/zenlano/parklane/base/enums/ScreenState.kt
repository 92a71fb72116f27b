/*
 * The states a screen can be in: idle, loading, success with data, API errors carrying the
 * exception, and network or token problems carrying a callback.
 */
package com.zenlano.parklane.base.enums

import com.zenlano.parklane.api.ApiException

sealed class ScreenState {
    object Loading: ScreenState()
    object None: ScreenState()
    /**
     * The data is typed Any, so consumers must cast it.
     */
    data class Success(val data: Any): ScreenState()
    data class ApiError(val error: ApiException): ScreenState()
    data class NoNetworkError(val action: () -> Unit): ScreenState()
    data class NetworkError(val action: () -> Unit): ScreenState()
    data class TokenExpired(val action: () -> Unit): ScreenState()
    data class KickedOff(val error: ApiException): ScreenState()
}
