/*
 * Loads the privacy policy when the view model is created and exposes it as a read-only state
 * flow. A one-shot flow runs the repository call on the IO dispatcher, and viewModelScope collects
 * the result. Failures become screen states, and the network and token states carry a lambda that
 * reruns the load.
 */
package com.zenlano.parklane.member.privacy.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PrivacyPolicy
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.privacy.repository.PrivacyRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PrivacyViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: PrivacyRepository,
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Until a successful load with data arrives, collectors see this initial placeholder policy.
     */
    private val _privacyPolicy = MutableStateFlow(PrivacyPolicy(""))
    val privacyPolicy: StateFlow<PrivacyPolicy> get() = _privacyPolicy


    init {
        loadPrivacyPolicy()
    }

    fun loadPrivacyPolicy() {
        viewModelScope.launch {
            getPrivacyPolicyFlow().collect {
                when (it) {
                    is ApiResult.Success -> {
                        // A Success whose data is null ends this collection quietly and keeps the
                        // current policy.
                        val privacyPolicy = it.data ?: return@collect
                        _privacyPolicy.emit(privacyPolicy)
                    }
                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(it.error))
                    }
                    is ApiResult.NoNetworkError -> {
                        // Each retry launches a new coroutine, so repeated retries can overlap.
                        setUiState(ScreenState.NoNetworkError { loadPrivacyPolicy() })
                    }
                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError { loadPrivacyPolicy() })
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired { loadPrivacyPolicy() })
                    }
                    is ApiResult.KickedOff -> {
                        // Logout runs before the KickedOff state is set.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.PasswordRenew -> {
                        // PasswordRenew changes no state and leaves the policy unchanged.
                        return@collect
                    }
                }
            }
        }
    }

    /**
     * This flow emits exactly once, and flowOn moves only the repository call to IO.
     */
    private fun getPrivacyPolicyFlow(): Flow<ApiResult<PrivacyPolicy>> = flow {
        val result = repository.getPrivacyPolicy()
        emit(result)
    }.flowOn(Dispatchers.IO)
}
