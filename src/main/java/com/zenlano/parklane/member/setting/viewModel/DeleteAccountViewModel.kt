/*
 * Deletes the member's account and turns the result into screen state. accountDelete first shows
 * Loading, then collects accountDeleteFlow, which makes the service call on the IO dispatcher. On
 * success the local session is cleared and deleteSuccess becomes true for the screen to observe.
 * API errors and kick-offs become ScreenState values through setUiState. The no-network,
 * network-error and token-expired states carry a lambda that calls accountDelete again, so
 * retrying repeats the whole sequence from Loading.
 */
package com.zenlano.parklane.member.setting.viewModel

import androidx.lifecycle.viewModelScope

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.setting.repository.SettingRepository
import com.zenlano.parklane.util.DataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: SettingRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Starts false and is only ever set to true, after a successful deletion. As a StateFlow it
     * keeps that value, so a collector that arrives late still sees it.
     */
    private val _deleteSuccess = MutableStateFlow(false)
    val deleteSuccess: StateFlow<Boolean>
        get() = _deleteSuccess.asStateFlow()

    fun accountDelete() {
        viewModelScope.launch {
            setUiState(ScreenState.Loading)

            accountDeleteFlow().collect {
                when (it) {
                    is ApiResult.Success -> {
                        // The session is cleared before success is signalled, so anything reacting
                        // to true finds the user already logged out.
                        dataStore.logout()
                        _deleteSuccess.emit(true)
                    }

                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(it.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError { accountDelete() })
                    }

                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError { accountDelete() })
                    }

                    is ApiResult.KickedOff -> {
                        // A kicked-off session is also cleared locally before the state is shown.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }

                    is ApiResult.PasswordRenew -> {

                    }

                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired { accountDelete() })
                    }
                }
            }
        }
    }

    private fun accountDeleteFlow(): Flow<ApiResult<Any?>> {
        return flow {
            // Emits exactly one service result. flowOn runs this call on IO, while the collector
            // in accountDelete stays on viewModelScope's dispatcher.
            emit(repository.service.accountDelete())
        }.flowOn(Dispatchers.IO)
    }
}
