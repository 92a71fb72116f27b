/*
 * Loads details for one perk and exchanges it, publishing the results as StateFlows for a screen
 * to observe. setPerkId stores the id and triggers the fetch, and perkExchange later reuses that
 * stored id. Each repository call is wrapped in a one-shot flow that runs on Dispatchers.IO and is
 * collected in viewModelScope. Failures go to setUiState as screen states, and the retryable ones
 * carry a lambda that repeats the same call. Login status is mirrored from the DataStore
 * preference into isLogin.
 */
package com.zenlano.parklane.coupon.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CouponInfo
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.coupon.repository.CouponRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CouponInfoViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: CouponRepository,
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Shared key for both requests; while it is null, getCouponInfo and perkExchange do nothing.
     */
    private val _perkId = MutableStateFlow<String?>(null)
    private val _couponInfo = MutableStateFlow<CouponInfo?>(null)
    /**
     * Null means no exchange result yet (or a reset before a new attempt); true means the last
     * exchange succeeded.
     */
    private val _exchangeSuccess = MutableStateFlow<Boolean?>(null)
    private val _isLogin = MutableStateFlow<Boolean>(false)
    val couponInfo = _couponInfo.asStateFlow()
    val exchangeSuccess = _exchangeSuccess.asStateFlow()
    val perkId: StateFlow<String?> = _perkId.asStateFlow()
    val isLogin: StateFlow<Boolean> = _isLogin.asStateFlow()

    init {
        // Keeps isLogin in step with the stored preference for the whole life of the view model,
        // mapping a missing value to false.
        viewModelScope.launch {
            dataStore.getPreferenceValue(dataStore.isLoginKey).collect {
                _isLogin.emit(it ?: false)
            }
        }
    }

    fun setPerkId(perkId: String) {
        viewModelScope.launch {
            // Emitting to a MutableStateFlow sets its value at once, so the fetch below reads the
            // new id.
            _perkId.emit(perkId)
            getCouponInfo()
        }
    }

    fun getCouponInfo() {
        viewModelScope.launch {
            _perkId.value?.let {
                getCouponInfoFlow(it).collect {
                    when (it) {
                        is ApiResult.Success -> {
                            // A success with null data leaves the previous couponInfo in place
                            // instead of clearing it.
                            _couponInfo.emit(it.data ?: return@collect)
                        }

                        is ApiResult.ApiError -> {
                            setUiState(ScreenState.ApiError(it.error))
                        }

                        is ApiResult.NoNetworkError -> {
                            setUiState(ScreenState.NoNetworkError {
                                // The retry reads _perkId again when it runs, so it fetches
                                // whatever id is current at that moment.
                                getCouponInfo()
                            })
                        }

                        is ApiResult.NetworkError -> {
                            setUiState(ScreenState.NetworkError {
                                getCouponInfo()
                            })
                        }

                        is ApiResult.TokenExpired -> {
                            setUiState(ScreenState.TokenExpired {
                                getCouponInfo()
                            })
                        }

                        is ApiResult.PasswordRenew -> {}
                        is ApiResult.KickedOff -> {
                            // The stored session is cleared before the screen is told the user was
                            // kicked off.
                            dataStore.logout()
                            setUiState(ScreenState.KickedOff(it.error))
                        }
                    }
                }
            }
        }
    }

    /**
     * flowOn moves only the repository call onto the IO dispatcher; results are still handled in
     * viewModelScope.
     */
    private fun perkExchangeFlow(perkId: String, quantity: Int): Flow<ApiResult<Any>> {
        return flow {
            emit(repository.perkExchange(perkId, quantity))
        }.flowOn(Dispatchers.IO)
    }

    private fun getCouponInfoFlow(perkId: String): Flow<ApiResult<CouponInfo>> {
        return flow {
            emit(repository.couponService.getPerkInfo(perkId))
        }.flowOn(Dispatchers.IO)
    }

    fun perkExchange(quantity: Int) {
        // Loading is set synchronously, before the coroutine starts, so the screen shows it
        // immediately.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one, so without this reset a second
            // successful exchange (true after true) would not notify observers.
            _exchangeSuccess.emit(null)
            _perkId.value?.let {
                perkExchangeFlow(it, quantity).collect {
                    when (it) {
                        is ApiResult.Success -> {
                            _exchangeSuccess.emit(true)
                        }

                        is ApiResult.ApiError -> {
                            setUiState(ScreenState.ApiError(it.error))
                        }

                        is ApiResult.NoNetworkError -> {
                            setUiState(ScreenState.NoNetworkError {
                                // The retry repeats the exchange with the same quantity.
                                perkExchange(quantity)
                            })
                        }

                        is ApiResult.NetworkError -> {
                            setUiState(ScreenState.NetworkError {
                                perkExchange(quantity)
                            })
                        }

                        is ApiResult.TokenExpired -> {
                            setUiState(ScreenState.TokenExpired {
                                perkExchange(quantity)
                            })
                        }

                        is ApiResult.PasswordRenew -> {}
                        is ApiResult.KickedOff -> {
                            dataStore.logout()
                            setUiState(ScreenState.KickedOff(it.error))
                        }
                    }
                }
            }
        }
    }

    fun checkLogin() {
        viewModelScope.launch {
            // Unlike the collector started in init, this reads the preference once, treating an
            // empty flow or null value as false.
            _isLogin.emit(dataStore.getPreferenceValue(dataStore.isLoginKey).firstOrNull() ?: false)
        }
    }

    fun callCDP(url: String) {
        Log.d("pkl", "CouponInfoViewModel.callCDP")

        viewModelScope.launch {
            flow {
                emit(launchRepository.customerService.callCDP(url))
            }.flowOn(Dispatchers.IO).collect()
        }
    }
}
