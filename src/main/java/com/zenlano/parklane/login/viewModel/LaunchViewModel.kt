/*
 * Drives the app launch sequence: it restores analytics and screenshot preferences, decides from
 * stored tokens whether a session exists, and then refreshes the tokens, logs out, checks the app
 * version or registers the device. checkLogin leads into checkForceUpdatePassword, which leads
 * into either logout or checkReadOOBE, and checkReadOOBE leads into either checkVersion or
 * registerDevice. Each network call is a one-emission flow running on Dispatchers.IO, collected
 * into a collector object built with this view model. The force-password flag that checkLogin
 * stores in _forceUpdatePassword is read later by checkForceUpdatePassword, so checkLogin must run
 * first.
 */
package com.zenlano.parklane.login.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.ParklaneApplication
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.RefreshTokenBody
import com.zenlano.parklane.api.model.result.CheckVersion
import com.zenlano.parklane.api.model.result.DeviceKey
import com.zenlano.parklane.api.model.result.DeviceToken
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.login.state.LaunchState
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class LaunchViewModel(
    internal val dataStore: DataStore,
    internal val repository: LaunchRepository
) : BaseViewModel(dataStore, repository) {
    /**
     * Channel() with no capacity is a rendezvous channel, so a send suspends until a collector
     * takes the state; receiveAsFlow hands each state to only one collector.
     */
    private val loginChannel = Channel<LaunchState>()
    val loginChannelFlow = loginChannel.receiveAsFlow()

    /**
     * Starts null and is read by checkLogin only when no FCM token is stored in the DataStore.
     */
    internal val _fcmToken = MutableStateFlow<String?>(null)
    val fcmToken: StateFlow<String?> get() = _fcmToken.asStateFlow()

    /**
     * Set to LaunchState.None in init, so observers get a value before any update state is chosen.
     */
    internal val _showUpdateDialog = MutableLiveData<LaunchState>()
    val showUpdateDialog: LiveData<LaunchState> get() = _showUpdateDialog

    private val _forceUpdatePassword = MutableLiveData<Boolean>()
    val forceUpdatePassword: LiveData<Boolean> get() = _forceUpdatePassword

    private val _isRead = MutableLiveData<Boolean>()
    val isRead: LiveData<Boolean> get() = _isRead

    private val _isLogin = MutableLiveData<Boolean>()
    val isLogin: LiveData<Boolean> get() = _isLogin

    /**
     * Analytics is applied only when a stored value exists, while the screenshot flag falls back
     * to false.
     */
    init {
        _showUpdateDialog.value = LaunchState.None
        viewModelScope.launch {
            // Each async is awaited at once, so the two preference reads run one after the other,
            // not in parallel.
            val deferredAnalytics = async { dataStore.getPreferenceValue(dataStore.allowAnalyticsKey).firstOrNull() }
            deferredAnalytics.await()?.let {
                AnalyticsLogger.setAllowAnalytics(it)
            }
            val deferredScreenShot = async { dataStore.getPreferenceValue(dataStore.allowScreenShotKey).firstOrNull() ?: false }
            ParklaneApplication.allowScreenShot = deferredScreenShot.await()
        }
    }

    fun checkLogin() {
        viewModelScope.launch {
            //deviceKey
            val deviceKey = dataStore.getPreferenceValue(dataStore.deviceKeyKey)
            Log.d("pkl", "LaunchViewModel checkLogin deviceKey: ${deviceKey.firstOrNull()}")
            deviceKey.firstOrNull()?.let {
                // The stored FCM token wins over the in-memory one. configureDeviceSystem starts
                // its own coroutine, so checkLogin does not wait for that call to finish.
                configureDeviceSystem(it, dataStore.getPreferenceValue(dataStore.fcmTokenKey).firstOrNull() ?: _fcmToken.asStateFlow().value)
            }
            //비밀번호 변경 강제 여부
           _forceUpdatePassword.value = dataStore.getPreferenceValue(dataStore.forceUpdatePasswordKey).firstOrNull() ?: false

            //deviceToken
            val deviceToken = dataStore.getPreferenceValue(dataStore.deviceTokenKey)
            // Only presence is logged; a non-null token is shown as a mask.
            Log.d("pkl", "LaunchViewModel checkLogin deviceToken: ${if (deviceToken.firstOrNull() != null) "****" else null}")
            val deviceTokenValue = deviceToken.firstOrNull()
            // With no device token, the user is treated as logged out and goes through the
            // password and OOBE checks; the refresh step below is skipped.
            if (deviceTokenValue != null) {
                _isLogin.value = true
            } else {
                _isLogin.value = false
                checkForceUpdatePassword()
                return@launch
            }

            //refreshToken
            val refreshToken = dataStore.getPreferenceValue(dataStore.refreshTokenKey)
            Log.d("pkl", "LaunchViewModel checkLogin refreshToken: ${if (refreshToken.firstOrNull() != null) "****" else null}")
            val refreshTokenValue = refreshToken.firstOrNull()
            // If a device token exists but no refresh token does, isLogin stays true and the flow
            // still falls through to the password check.
            if (refreshTokenValue != null) {
                launchRefreshToken(deviceTokenValue, refreshTokenValue)
            } else {
                checkForceUpdatePassword()
            }
        }
    }

    fun checkVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the other launchers, both the flow and its collector run on Dispatchers.IO,
            // not on viewModelScope's main dispatcher.
            checkVersionFlow().collect(CheckVersionCollector(this@LaunchViewModel))
        }
    }

    fun checkVersionFlow(): Flow<ApiResult<CheckVersion>> = flow<ApiResult<CheckVersion>> {
        emit(repository.checkAppVersion())
    } .flowOn(Dispatchers.IO)

    fun checkReadOOBE() {
        viewModelScope.launch {
            val readOOBE = dataStore.getPreferenceValue(dataStore.readOOBEKey)
            Log.d("pkl", "LaunchViewModel checkReadOOBE: ${readOOBE.firstOrNull()}")
            // The flow is read again rather than reusing readOOBE; a missing value counts as
            // unread.
            _isRead.value = dataStore.getPreferenceValue(dataStore.readOOBEKey).firstOrNull() ?: false
            // For example, a stored true leads to the version check, while a missing or false
            // value registers the device instead.
            if (_isRead.value == true) {
                checkVersion()
            } else {
                registerDevice()
            }
        }
    }

    fun clearDataStore() {
        viewModelScope.launch {
            dataStore.logout()
        }
    }

    fun configureDeviceSystem(deviceKey: String, fcmToken: String? = null) {
        viewModelScope.launch {
            configureDeviceSystemFlow(deviceKey, fcmToken).collect(ConfigureDeviceSystemCollector(this@LaunchViewModel, deviceKey, fcmToken))
        }
    }

    fun configureDeviceSystemFlow(deviceKey: String, fcmToken: String? = null): Flow<ApiResult<Any>> = flow<ApiResult<Any>>{
        // The second argument is always true here; only the key and token vary.
        emit(repository.configureDeviceSystem(deviceKey, true, fcmToken))
    }.flowOn(Dispatchers.IO)

    fun resetNotifyCount() {
        viewModelScope.launch {
            dataStore.resetNotifyCount()
        }
    }

    fun setFcmToken(token: String) {
        viewModelScope.launch {
            dataStore.setFcmToken(token)
            // The token is saved before it is emitted. StateFlow skips a value equal to its
            // current one, so setting the same token twice notifies collectors once.
            _fcmToken.emit(token)
        }
    }
    fun showUpdateDialog(launchState: LaunchState) {
        _showUpdateDialog.value = launchState
    }

    fun callCDP(url: String) {
        Log.d("pkl","LaunchViewModel.callCDP")
        viewModelScope.launch {
            // CallCdpLambda is invoked with the flow's collector as its receiver; collect() with
            // no action only runs the flow and discards what it emits.
            flow<ApiResult<*>> { CallCdpLambda(this@LaunchViewModel, url)(this) }.flowOn(Dispatchers.IO).collect()
        }
    }

    fun launchRefreshToken(deviceToken: String, refreshToken: String) {
        viewModelScope.launch {
            refreshDeviceTokenFlow(deviceToken, refreshToken).collect(LaunchRefreshTokenCollector(this@LaunchViewModel, deviceToken, refreshToken))
        }
    }

    fun refreshDeviceTokenFlow(deviceToken: String, refreshToken: String): Flow<ApiResult<DeviceToken>> = flow<ApiResult<DeviceToken>> {
        emit(repository.loginService.refreshToken(
            RefreshTokenBody(deviceToken, refreshToken)
        ))
    }.flowOn(Dispatchers.IO)

    fun registerDevice() {
        viewModelScope.launch {
            registerDeviceFlow().collect(RegisterDeviceCollector(this@LaunchViewModel))
        }
    }

    fun registerDeviceFlow(): Flow<ApiResult<DeviceKey>> = flow<ApiResult<DeviceKey>> {
        emit(repository.deviceRegister())
    }.flowOn(Dispatchers.IO)
    fun logout() {
        viewModelScope.launch {
            logoutFlow().collect(LogoutCollector(this@LaunchViewModel))
        }
    }
    fun logoutFlow() : Flow<ApiResult<Any>> = flow<ApiResult<Any>> {
        emit(repository.loginService.logout())
    }.flowOn(Dispatchers.IO)

    fun setAllowAnalytics(isAllowed: Boolean) {
        viewModelScope.launch {
            // This calls a two-argument setAllowAnalytics taking the view model, not this method
            // itself.
            setAllowAnalytics(this@LaunchViewModel, isAllowed)
        }
    }

    /**
     * Collects eagerly for the lifetime of viewModelScope. It stays null until the first stored
     * value arrives.
     */
    val allowAnalytics: StateFlow<Boolean?> = dataStore.getPreferenceValue(dataStore.allowAnalyticsKey).stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null
    )

    fun setAllowScreenShot(isAllowed: Boolean) {
        viewModelScope.launch {
            dataStore.setAllowScreenShot(isAllowed)
            // The global flag changes only after the value has been written, so a failed write
            // leaves it unchanged.
            ParklaneApplication.allowScreenShot = isAllowed
        }
    }

    /**
     * Like allowAnalytics, this holds null until the DataStore delivers its first value.
     */
    val allowScreenShot: StateFlow<Boolean?> = dataStore.getPreferenceValue(dataStore.allowScreenShotKey).stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null
    )
    fun checkForceUpdatePassword() {
        viewModelScope.launch {
            // If checkLogin has not yet set the flag, its value is null and the code takes the
            // checkReadOOBE branch.
            if (_forceUpdatePassword.value == true) {
                logout()
            } else {
                checkReadOOBE()
            }
        }
    }
}
