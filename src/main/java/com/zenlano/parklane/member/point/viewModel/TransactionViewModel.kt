/*
 * Drives a point-transfer screen. On construction it loads the customer's point info, then looks
 * up a recipient by mobile number, then sends the transfer with a password. Each network call runs
 * in a flow on the IO dispatcher, and its ApiResult is collected in viewModelScope. Each result
 * either updates a StateFlow the screen observes or sets a screen state through setUiState. Wrong
 * password, transfer to yourself and transaction not found go to apiError for inline handling, and
 * clearErrorStatus resets that value and the recipient lookup.
 */
package com.zenlano.parklane.member.point.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.api.model.result.PointTransferInfo
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.point.repository.PointRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TransactionViewModel(
    private val dataStore: DataStore, private val launchRepository: LaunchRepository, private val repository: PointRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Stays null until the first successful load; a Success carrying null data leaves it
     * unchanged.
     */
    private val _pointInfo = MutableStateFlow<PointInfo?>(null)
    val pointInfo: StateFlow<PointInfo?> = _pointInfo.asStateFlow()

    /**
     * Pairs the looked-up recipient with the quantity the user entered, since the lookup request
     * only sends the mobile number; a lookup with quantity 500 emits (info, 500).
     */
    private val _pointTransferInfo = MutableStateFlow<Pair<PointTransferInfo, Long>?>(null)
    val pointTransferInfo get() = _pointTransferInfo.asStateFlow()

    /**
     * Becomes true after a successful transfer; nothing in this class sets it back to false.
     */
    private val _transferSuccess = MutableStateFlow(false)
    val transferSuccess: StateFlow<Boolean> = _transferSuccess.asStateFlow()

    /**
     * Carries only the error codes the screen handles inline; all other API errors go to the
     * generic screen state.
     */
    private val _apiError = MutableStateFlow<ApiException?>(null)
    val apiError: StateFlow<ApiException?> = _apiError.asStateFlow()

    init {
        // Starts the balance load as soon as the ViewModel is created, so the screen does not need
        // to request it.
        getCustomerPointInfo()
    }

    /**
     * flowOn moves only the repository call to IO, while collecting and state updates stay in
     * viewModelScope's context.
     */
    private fun getCustomerPointInfoFlow() = flow {
        emit(repository.service.getCustomerPointInfo())
    }.flowOn(Dispatchers.IO)

    fun getCustomerPointInfo() {
        viewModelScope.launch {
            getCustomerPointInfoFlow().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A Success without data ends handling of this result without changing any
                        // state.
                        val data = result.data ?: return@collect
                        _pointInfo.emit(data)
                    }

                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(result.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {})
                    }

                    is ApiResult.NetworkError -> {
                        // The retry callback reruns this whole method, starting a new coroutine
                        // and a new request.
                        setUiState(ScreenState.NetworkError { getCustomerPointInfo() })
                    }

                    is ApiResult.KickedOff -> {
                        // Logs out before publishing KickedOff, so the session is already cleared
                        // when the screen reacts.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {}
                    is ApiResult.PasswordRenew -> {}
                }
            }

        }
    }

    private fun getPointTransferInfoFlow(mobile: String) = flow {
        emit(repository.service.getPointTransferInfo(mobile))
    }.flowOn(Dispatchers.IO)

    fun getPointTransferInfo(mobile: String, quantity: Long) {
        viewModelScope.launch {
            setUiState(ScreenState.Loading)
            // Each result first resets the state to None, which ends the Loading state set above
            // before any error state is applied.
            getPointTransferInfoFlow(mobile).collect { result ->
                setUiState(ScreenState.None)
                when (result) {
                    is ApiResult.Success -> {
                        val data = result.data ?: return@collect
                        _pointTransferInfo.emit(Pair(data, quantity))
                    }

                    is ApiResult.ApiError -> {
                        when (result.error.code) {
                            // These two codes are shown inline through apiError; any other code
                            // becomes a full-screen ApiError state.
                            ApiException.RESULT_CANNOT_TRANSFER_TO_YOURSELF, ApiException.RESULT_TRANSACTION_NOT_FOUND -> _apiError.emit(result.error)
                            else -> setUiState(ScreenState.ApiError(result.error))
                        }
                    }

                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError {})
                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError { getPointTransferInfo(mobile, quantity) })
                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {}
                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    private fun pointTransferFlow(mobile: String, quantity: Long, password: String) = flow {
        emit(repository.pointTransfer(mobile, password, quantity))
    }.flowOn(Dispatchers.IO)

    fun pointTransfer(mobile: String, quantity: Long, password: String) {
        viewModelScope.launch {
            // Unlike the lookup, a Success here never resets Loading; transferSuccess is the only
            // signal that the transfer finished.
            setUiState(ScreenState.Loading)

            pointTransferFlow(mobile, quantity, password).collect { result ->
                when(result) {
                    is ApiResult.Success -> {
                        _transferSuccess.emit(true)
                    }
                    is ApiResult.ApiError -> {
                        when(result.error.code) {
                            // A wrong password clears Loading and reports through apiError, so the
                            // user can re-enter it without leaving the screen.
                            ApiException.RESULT_PASSWORD_ERROR -> {
                                setUiState(ScreenState.None)
                                _apiError.emit(result.error)
                            }
                            else -> setUiState(ScreenState.ApiError(result.error))
                        }
                    }
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError {  })
                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError { pointTransfer(mobile, quantity, password) })
                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }
                    is ApiResult.TokenExpired -> {}
                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    /**
     * Clears the inline error and the recipient lookup, so a new collector of those StateFlows
     * does not receive the old values again; transferSuccess is left unchanged.
     */
    fun clearErrorStatus() {
        viewModelScope.launch {
            _apiError.emit(null)
            _pointTransferInfo.emit(null)
        }
    }
}
