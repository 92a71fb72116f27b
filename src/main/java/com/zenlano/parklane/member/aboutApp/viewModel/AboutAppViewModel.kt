/*
 * Loads app and device details for an about screen. On creation it reads the stored device key
 * once, fetches the details from the system service on the IO dispatcher, and publishes app
 * version, device model and OS version as three read-only string flows. Failed results become
 * screen states through the base class's setUiState, and network errors carry a retry action that
 * reruns the same load.
 */
package com.zenlano.parklane.member.aboutApp.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AboutApp
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.aboutApp.repository.SystemRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AboutAppViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val systemRepository: SystemRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Starts empty, so observers see "" until a successful result arrives; errors leave earlier
     * values in place.
     */
    private val _appVersion = MutableStateFlow("")
    private val _deviceNum = MutableStateFlow("")
    private val _osVersion = MutableStateFlow("")

    val appVersion: StateFlow<String> get() = _appVersion.asStateFlow()
    val deviceNum: StateFlow<String> get() = _deviceNum.asStateFlow()
    val osVersion: StateFlow<String> get() = _osVersion.asStateFlow()

    init {
        getAboutApp()
    }

    private fun getAboutApp() {
        viewModelScope.launch {
            // Takes only the first stored value; if no device key is stored, no request is made
            // and no screen state is set.
            dataStore.getPreferenceValue(dataStore.deviceKeyKey).firstOrNull()?.let {
                getAboutAppFlow(it).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // A success with null data is skipped, so the three flows keep their
                            // current values.
                            val aboutApp = result.data ?: return@collect

                            _appVersion.emit(aboutApp.appVersion)
                            _deviceNum.emit(aboutApp.deviceModel)
                            _osVersion.emit(aboutApp.deviceSystemVersion)
                        }

                        is ApiResult.ApiError -> {
                            setUiState(ScreenState.ApiError(result.error))
                        }

                        is ApiResult.NoNetworkError -> {
                            setUiState(ScreenState.NoNetworkError {
                                getAboutApp()
                            })
                        }

                        is ApiResult.NetworkError -> {
                            setUiState(ScreenState.NetworkError {
                                getAboutApp()
                            })
                        }

                        is ApiResult.KickedOff -> {
                            // Logs out through the data store before the kicked-off state is
                            // shown.
                            dataStore.logout()
                            setUiState(ScreenState.KickedOff(result.error))
                        }

                        is ApiResult.TokenExpired -> {
                            // Starts a fresh load in a new coroutine, which reads the device key
                            // again.
                            getAboutApp()
                        }

                        is ApiResult.PasswordRenew -> Unit
                    }
                }
            }
        }
    }


    private fun getAboutAppFlow(deviceKey: String): Flow<ApiResult<AboutApp>> {
        return flow {
            // Emits exactly one result per call, so each collect above handles a single response.
            emit(systemRepository.service.getAboutApp(deviceKey))
        }.flowOn(Dispatchers.IO)
    }
}
