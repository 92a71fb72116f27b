/*
 * Loads a sign-up record and then the activity it belongs to, checks a write-off code, and submits
 * a session check-in that uses that code. Each public action launches a coroutine in
 * viewModelScope and wraps one service call in a one-value flow run on Dispatchers.IO. The
 * ApiResult is then either published to a StateFlow or turned into a ScreenState through
 * setUiState. Each retry state reruns the same call with the same arguments. Check-in reads the
 * code held in _writeOffCode, so checkWriteOffCode or setWriteOffCode must store it first;
 * otherwise its initial empty value is sent.
 */
package com.zenlano.parklane.member.signUpRecord.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.api.model.result.SessionCheckInResult
import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.signUpRecord.repository.SignUpRecordRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * dataStore and launchRepository also go to BaseViewModel. Sign-up, activity, code and check-in
 * calls go through repository, while callCDP goes through launchRepository.
 */
class SignUpRecordInfoViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: SignUpRecordRepository,
) : BaseViewModel(
    dataStore = dataStore,
    repository = launchRepository
) {

    /**
     * Reset to null at the start of each load, so observers don't keep showing an earlier record
     * while the new one is fetched.
     */
    private val _info = MutableStateFlow<SignUpRecordInfo?>(null)
    val info get() = _info.asStateFlow()

    /**
     * Sets Loading, then fetches the record. A Success whose data is null publishes nothing, so
     * info stays null. Error results become a ScreenState, and each retry lambda calls this method
     * again with the same signUpId.
     */
    fun getActivitySessionSignUpInfo(signUpId: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            _info.emit(null)
            getActivitySessionSignUpInfoFlow(signUpId).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        result.data?.let {
                            // getActivityInfo starts its own coroutine and returns at once. The
                            // activity request runs alongside this one, and activityInfo may be
                            // filled before or after info.
                            getActivityInfo(it.activityId)
                            _info.emit(it)
                        }
                    }

                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(result.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError {
                        getActivitySessionSignUpInfo(
                            signUpId
                        )
                    })

                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError {
                        getActivitySessionSignUpInfo(
                            signUpId
                        )
                    })

                    is ApiResult.KickedOff -> setUiState(ScreenState.KickedOff(result.error))
                    is ApiResult.TokenExpired -> setUiState(ScreenState.TokenExpired {
                        getActivitySessionSignUpInfo(
                            signUpId
                        )
                    })

                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    /**
     * The flow emits exactly one value. flowOn runs the service call on IO, while the collector in
     * the launching coroutine stays on viewModelScope's dispatcher.
     */
    private fun getActivitySessionSignUpInfoFlow(signUpId: Int): Flow<ApiResult<SignUpRecordInfo?>> = flow {
        emit(repository.service.getActivitySessionSignUpInfo(signUpId))
    }.flowOn(Dispatchers.IO)

    private val _activityInfo = MutableStateFlow<ActivityInfo?>(null)
    val activityInfo get() = _activityInfo.asStateFlow()

    /**
     * Doesn't set Loading itself. Its errors go to the same UI state as the other calls, so a
     * failure here can replace a state set by getActivitySessionSignUpInfo.
     */
    fun getActivityInfo(activityId: Int) {
        viewModelScope.launch {
            _activityInfo.emit(null)
            getActivityInfoFlow(activityId).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        result.data?.let {
                            _activityInfo.emit(it)
                        }
                    }

                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(result.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError { getActivityInfo(activityId) })
                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError { getActivityInfo(activityId) })
                    is ApiResult.KickedOff -> {
                        // The stored login state is cleared before the kicked-off state is shown.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> setUiState(ScreenState.TokenExpired {
                        getActivityInfo(activityId)
                    })

                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    private fun getActivityInfoFlow(activityId: Int): Flow<ApiResult<ActivityInfo?>> = flow {
        emit(repository.service.getActivityInfo(activityId))
    }.flowOn(Dispatchers.IO)

    /**
     * Holds the last write-off code that passed checkWriteOffCode or was set directly.
     * activitySessionCheckIn reads it.
     */
    private val _writeOffCode = MutableStateFlow("")
    val writeOffCode get() = _writeOffCode.asStateFlow()

    private val _checkCodeSuccess = MutableStateFlow(false)
    val checkCodeSuccess get() = _checkCodeSuccess.asStateFlow()

    /**
     * Resets the success flag to false before the request. StateFlow ignores an emit equal to its
     * current value, so two successful checks in a row would otherwise not notify observers the
     * second time.
     */
    fun checkWriteOffCode(writeOffCode: String) {
        setUiState(ScreenState.Loading)

        viewModelScope.launch {
            _checkCodeSuccess.emit(false)
            checkWriteOffCodeFlow(writeOffCode).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Clears Loading. The Unit payload is ignored; only the Success type
                        // matters.
                        setUiState(ScreenState.None)
                        // The code is stored only on success, so a rejected code leaves any
                        // earlier stored code in place.
                        _writeOffCode.emit(writeOffCode)
                        _checkCodeSuccess.emit(true)
                    }

                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(result.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError {
                        checkWriteOffCode(
                            writeOffCode
                        )
                    })

                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError {
                        checkWriteOffCode(
                            writeOffCode
                        )
                    })

                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> setUiState(ScreenState.TokenExpired {
                        checkWriteOffCode(
                            writeOffCode
                        )
                    })

                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    private fun checkWriteOffCodeFlow(writeOffCode: String): Flow<ApiResult<Unit?>> = flow {
        emit(repository.service.checkWriteOffCode(writeOffCode))
    }.flowOn(Dispatchers.IO)

    /**
     * Set to null before each check-in and to the result when Success carries data.
     */
    private val _checkInResult = MutableStateFlow<SessionCheckInResult?>(null)
    val checkInResult: StateFlow<SessionCheckInResult?> get() = _checkInResult

    /**
     * The write-off code is read inside the coroutine, at run time, not passed in. A retry calls
     * this method again, so it sends whatever code is stored at that moment. For example, if "A"
     * was stored and then setWriteOffCode("B") ran before the retry, the retry sends "B".
     */
    fun activitySessionCheckIn(signUpId: Int, quantity: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            _checkInResult.emit(null)
            activitySessionCheckInFlow(signUpId, _writeOffCode.value, quantity).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        result.data?.let {
                            _checkInResult.emit(it)
                        }
                    }

                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(result.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError {
                        activitySessionCheckIn(
                            signUpId,
                            quantity
                        )
                    })

                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError {
                        activitySessionCheckIn(
                            signUpId,
                            quantity
                        )
                    })

                    is ApiResult.KickedOff -> setUiState(ScreenState.KickedOff(result.error))
                    is ApiResult.TokenExpired -> setUiState(ScreenState.TokenExpired {
                        activitySessionCheckIn(
                            signUpId,
                            quantity
                        )
                    })

                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    private fun activitySessionCheckInFlow(
        signUpId: Int,
        writeOffCode: String,
        quantity: Int
    ): Flow<ApiResult<SessionCheckInResult?>> = flow {
        // Goes through repository directly rather than repository.service, as the other calls do.
        emit(repository.activitySessionCheckIn(signUpId, writeOffCode, quantity))
    }.flowOn(Dispatchers.IO)

    /**
     * Fires a request and discards the result: collect() takes no action and the UI state isn't
     * touched.
     */
    fun callCDP(url: String) {
        Log.d("pkl","SignUpRecordInfoViewModel.callCDP")
        viewModelScope.launch {
            flow {
                emit(launchRepository.customerService.callCDP(url))
            }.flowOn(Dispatchers.IO).collect()
        }
    }

    /**
     * Changes only through setShowConfirmBottomSheet; nothing else in this class sets it.
     */
    private val _showConfirmBottomSheet = MutableStateFlow(false)
    val showConfirmBottomSheet get() = _showConfirmBottomSheet.asStateFlow()

    /**
     * emit on a MutableStateFlow doesn't suspend, so this just sets the value from inside
     * viewModelScope. The value set here is the one a later activitySessionCheckIn will send.
     */
    fun setWriteOffCode(code: String) {
        viewModelScope.launch {
            _writeOffCode.emit(code)
        }
    }

    /**
     * Lets the UI drive the confirm sheet's visibility through a StateFlow that survives
     * configuration changes with the view model.
     */
    fun setShowConfirmBottomSheet(show: Boolean) {
        viewModelScope.launch {
            _showConfirmBottomSheet.emit(show)
        }
    }

}
