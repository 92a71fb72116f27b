/*
 * Runs an event's sign-up flow: it loads the sign-up form for an activity, then submits a sign-up
 * for a session with a quantity. Each request is a one-value flow run on the IO dispatcher and
 * collected in viewModelScope. Successful data goes into read-only StateFlows for the screen. Each
 * failure becomes a ScreenState, and the network, no-network and token-expired states carry a
 * retry lambda that calls the same method with the same arguments.
 */
package com.zenlano.parklane.event.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.event.repository.ActivityRepository
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 活動報名相關 ViewModel
 */
class EventSignUpViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val activityRepository: ActivityRepository,
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Stays null until a form load succeeds with non-null data, so observers should treat null as
     * "not loaded yet".
     */
    private val _signUpFormInfo = MutableStateFlow<ActivitySignUpFormInfo?>(null)
    val signUpFormInfo = _signUpFormInfo.asStateFlow()

    /**
     * Null means no result for the current attempt, because each new sign-up clears it before the
     * request runs.
     */
    private val _signUpResult = MutableStateFlow<ActivitySignUpResult?>(null)
    val signUpResult = _signUpResult.asStateFlow()

    /**
     * Sign-up sets this back to false whenever a response arrives, whatever its outcome.
     */
    private val _showSignUpConfirm = MutableStateFlow(false)
    val showSignUpConfirm = _showSignUpConfirm.asStateFlow()

    private val _hideSignUpArea = MutableStateFlow(false)
    val hideSignUpArea = _hideSignUpArea.asStateFlow()

    /**
     * 取得報名表單資訊
     * */
    fun getSignUpFormInfo(activityId: Int) {
        // A Success without data changes nothing, and PasswordRenew is ignored, so the form flow
        // keeps its last value in both cases.
        viewModelScope.launch {
            getSignUpFormInfoFlow(activityId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        it.data?.let { formInfo ->
                            _signUpFormInfo.emit(formInfo)
                        }
                    }
                    is ApiResult.PasswordRenew -> {}
                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(it.error))
                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            getSignUpFormInfo(activityId)
                        })
                    }
                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getSignUpFormInfo(activityId)
                        })
                    }
                    is ApiResult.KickedOff -> {
                        // The stored session is cleared before the kicked-off state is shown.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getSignUpFormInfo(activityId)
                        })
                    }
                }
            }
        }
    }

    private fun getSignUpFormInfoFlow(activityId: Int): Flow<ApiResult<ActivitySignUpFormInfo>> {
        return flow {
            // flowOn moves only the repository call to IO, while the when-branches in the
            // collector run in viewModelScope's context.
            emit(activityRepository.service.getActivitySignUpFormInfo(activityId))
        }.flowOn(Dispatchers.IO)
    }

    fun hideSignUpArea(isHide: Boolean) {
        // Assigned synchronously, unlike setShowSignUpConfirm, which emits inside a new coroutine
        // and so updates after this call returns.
        _hideSignUpArea.value = isHide
    }

    fun setShowSignUpConfirm(isShow: Boolean) {
        viewModelScope.launch {
            _showSignUpConfirm.emit(isShow)
        }
    }

    /**
     * 活動報名
     * */
    fun signUpActivitySession(sessionId: Int, quantity: Int) {
        // Loading is set before the coroutine starts, so the screen shows it at once, and each
        // retry lambda sets it again by calling this method.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // Clearing first means that a result equal to the previous one still counts as a
            // change. Otherwise StateFlow would drop the equal value and observers would miss a
            // repeated sign-up.
            _signUpResult.emit(null)
            signUpActivitySessionFlow(sessionId, quantity).collect {
                // This launches its own coroutine, so the dialog-closing emit may land just after
                // the result is handled.
                setShowSignUpConfirm(false)
                when (it) {
                    is ApiResult.Success -> {
                        it.data?.let { signUpResult ->
                            _signUpResult.emit(signUpResult)
                        }
                    }
                    is ApiResult.PasswordRenew -> {}
                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(it.error))
                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            signUpActivitySession(sessionId, quantity)
                        })
                    }
                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            signUpActivitySession(sessionId, quantity)
                        })
                    }
                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            signUpActivitySession(sessionId, quantity)
                        })
                    }
                }
            }
        }
    }

    private fun signUpActivitySessionFlow(sessionId: Int, quantity: Int): Flow<ApiResult<ActivitySignUpResult>> {
        return flow {
            // Unlike the form request, this one goes through the repository's own method instead
            // of its service.
            emit(activityRepository.signUpActivitySession(sessionId, quantity))
        }.flowOn(Dispatchers.IO)
    }

}
