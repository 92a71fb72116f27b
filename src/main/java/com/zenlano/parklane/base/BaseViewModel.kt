/*
 * Shared base ViewModel that holds screen, background, calendar, API-error, token-expiry and
 * user-location state, which screens observe through read-only LiveData and StateFlow views. Most
 * setters write that state inside viewModelScope coroutines, so updates arrive asynchronously
 * rather than on return. refreshToken reads the stored device and refresh tokens and calls the
 * login service on the IO dispatcher. On success it saves the new tokens and expiry; each failure
 * result becomes a ScreenState through setUiState. ShowApiError renders the pending API error, and
 * onErrorHandled clears it.
 */
package com.zenlano.parklane.base

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.RefreshTokenBody
import com.zenlano.parklane.api.model.result.DeviceToken
import com.zenlano.parklane.base.enums.AddCalendarState
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.util.DataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

open class BaseViewModel(
    private val dataStore: DataStore,
    private val repository: LaunchRepository,
) : ViewModel() {

    private val _backgroundState = MutableLiveData(BackgroundState.NORMAL)
    val _uiState = MutableLiveData<ScreenState>(ScreenState.None)
    private val _apiError = MutableStateFlow<ApiException?>(null)
    val _addCalendarState = MutableStateFlow<AddCalendarState?>(null)
    private val _refreshTokenTime = MutableStateFlow<String?>(null)
    private val _userLocation = MutableStateFlow<String?>(null)

    val addCalendarState: StateFlow<AddCalendarState?> = _addCalendarState.asStateFlow()
    val backgroundState: LiveData<BackgroundState> = _backgroundState
    val refreshTokenTime: StateFlow<String?> = _refreshTokenTime.asStateFlow()
    val uiState: LiveData<ScreenState> = _uiState
    val userLocation: StateFlow<String?> = _userLocation.asStateFlow()

    /**
     * Cold flow that emits one result per collection; flowOn runs the network call on IO while the
     * collector stays on viewModelScope's dispatcher.
     */
    private fun refreshDeviceTokenFlow(deviceToken: String, refreshToken: String): Flow<ApiResult<DeviceToken>> = flow {
        emit(repository.loginService.refreshToken(RefreshTokenBody(deviceToken, refreshToken)))
    }.flowOn(Dispatchers.IO)

    /**
     * Shows onError for the pending API error until onErrorHandled clears it.
     */
    @Composable
    fun ShowApiError(onError: @Composable (ApiException) -> Unit) {
        // collectAsState recomposes whenever _apiError changes; a null value renders nothing.
        _apiError.collectAsState().value?.let { onError(it) }
    }

    fun onErrorHandled(error: ApiException, confirmed: Boolean) {
        // Setting null makes ShowApiError stop rendering on its next recomposition.
        _apiError.value = null
    }

    fun setAddCalendarState(state: AddCalendarState?) {
        viewModelScope.launch {
            _addCalendarState.emit(state)
        }
    }

    fun setBackground(state: BackgroundState) {
        _backgroundState.value = state
    }

    fun setRefreshTokenTime(time: String) {
        viewModelScope.launch {
            _refreshTokenTime.emit(time)
        }
    }

    fun setUiState(state: ScreenState) {
        viewModelScope.launch {
            // The comparison uses the value at coroutine start, and postValue applies later, so
            // two quick calls can both pass this check.
            if (state != _uiState.value) {
                // Clear a visible loading state briefly before showing the new one
                if (_uiState.value == ScreenState.Loading) {
                    _uiState.postValue(ScreenState.None)
                    // The 100 ms gap lets observers see None between Loading and the next state;
                    // for example, Loading to Success posts None, waits, then posts Success.
                    delay(100)
                }
                _uiState.postValue(state)
            }
        }
    }

    fun setUserLocation(latLng: LatLng) {
        viewModelScope.launch {
            // Stored as "lat,lng" text, so 25.03 and 121.56 become "25.03,121.56";
            // setUserLocationString fills the same slot with a preformatted string.
            _userLocation.emit("${latLng.latitude},${latLng.longitude}")
        }
    }

    fun setUserLocationString(userLocation : String) {
        viewModelScope.launch {
            _userLocation.emit(userLocation)
        }
    }

    fun refreshToken(onRefreshDone: (() -> Unit)? = null) {
        viewModelScope.launch {
            // firstOrNull reads the current stored value once; if either token is missing, the
            // refresh ends quietly and onRefreshDone is not called.
            val deviceToken = dataStore.getPreferenceValue(dataStore.deviceTokenKey).firstOrNull()
            val refreshToken = dataStore.getPreferenceValue(dataStore.refreshTokenKey).firstOrNull()
            if (deviceToken == null || refreshToken == null) {
                return@launch
            }
            refreshDeviceTokenFlow(deviceToken, refreshToken).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A Success with null data changes nothing and skips the callback.
                        result.data?.let { token ->
                            dataStore.apply {
                                setDeviceToken(token.deviceToken)
                                setRefreshToken(token.refreshToken)
                                setTokenExpiredTime(token.expiredAt)
                                Log.d("pkl", "BaseViewModel refreshToken expiredAt: ${token.expiredAt}")
                                // Publishes the new expiry to refreshTokenTime observers in
                                // addition to storing it.
                                this@BaseViewModel.setRefreshTokenTime(token.expiredAt)
                            }
                            // Runs only after the storage calls return, so the caller continues
                            // with the refreshed tokens in place.
                            onRefreshDone?.invoke()
                        }
                    }
                    is ApiResult.TokenExpired,
                    is ApiResult.PasswordRenew -> Unit
                    is ApiResult.KickedOff -> {
                        // The stored session is cleared before the KickedOff screen is shown.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }
                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(result.error))
                    }
                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {})
                    }
                    is ApiResult.NetworkError -> {
                        // The retry action re-runs onRefreshDone rather than the refresh itself,
                        // whereas NoNetworkError above gets an empty action.
                        setUiState(ScreenState.NetworkError {
                            onRefreshDone?.invoke()
                        })
                    }
                }
            }
        }
    }
}
