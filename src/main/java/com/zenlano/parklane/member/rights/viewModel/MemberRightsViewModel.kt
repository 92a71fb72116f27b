/*
 * Holds the member-rights screen state: the login flag, the selected tab, the grade list with its
 * current grade, the badge list, and the details of one badge, each exposed read-only as a
 * StateFlow. Data comes in two ways: pushed by the caller through setRights, or fetched from
 * repository.service by the getCustomer methods. Each fetch wraps a single service call in a flow
 * that runs on Dispatchers.IO and is collected in viewModelScope. Failures become ScreenState
 * values through setUiState, and the retryable ones carry a lambda that calls the same method
 * again.
 */
package com.zenlano.parklane.member.rights.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.repository.RightRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The DataStore and LaunchRepository go to BaseViewModel as well, and repository is public rather
 * than private.
 */
class MemberRightsViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: RightRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Starts as false and only changes once the login preference read in init or initData
     * finishes.
     */
    private val _isLogin = MutableStateFlow<Boolean>(false)
    private val _selectedTab = MutableStateFlow<MemberRightTab?>(null)

    private val _grades = MutableStateFlow<ArrayList<CustomerGrade>>(arrayListOf())
    /**
     * Stays null until a non-empty grade list arrives, and an empty list never overwrites the
     * grade already held.
     */
    private val _nowGrade = MutableStateFlow<CustomerGrade?>(null)
    private val _badges = MutableStateFlow<ArrayList<AdditionalBadge>>(arrayListOf())
    /**
     * Holds the badge whose details are shown; initData decides from it whether to re-fetch, and
     * getCustomerAdditional clears it while loading.
     */
    private val _badgeInfo = MutableStateFlow<AdditionalBadge?>(null)

    val selectedTab: StateFlow<MemberRightTab?>
        get() = _selectedTab.asStateFlow()

    val isLogin: StateFlow<Boolean>
        get() = _isLogin

    val grades: StateFlow<ArrayList<CustomerGrade>>
        get() = _grades.asStateFlow()

    val nowGrade: StateFlow<CustomerGrade?>
        get() = _nowGrade.asStateFlow()

    val badges: StateFlow<ArrayList<AdditionalBadge>>
        get() = _badges.asStateFlow()

    val badgeInfo: StateFlow<AdditionalBadge?>
        get() = _badgeInfo.asStateFlow()

    /**
     * firstOrNull takes only the first stored value and stops collecting; if the flow ends without
     * a value, or the value is null, false is used.
     */
    init {
        viewModelScope.launch {
            _isLogin.emit(
                dataStore.getPreferenceValue(dataStore.isLoginKey).firstOrNull() ?: false
            )
        }
    }

    fun setSelectedTab(tab: MemberRightTab) {
        viewModelScope.launch {
            _selectedTab.emit(tab)
        }
    }

    /**
     * The current grade is the first one flagged isThisGrade, or else the first in the list. For
     * example, [A, B(flagged), C] gives B, [A, C] gives A, and an empty list leaves nowGrade
     * unchanged. All three emits run in one coroutine, in the order grades, nowGrade, badges.
     */
    fun setRights(
        grades: ArrayList<CustomerGrade>,
        badges: ArrayList<AdditionalBadge>
    ) {
        viewModelScope.launch {
            _grades.emit(grades)
            if (grades.isNotEmpty()) {
                val now = grades.firstOrNull { it.isThisGrade }
                if (now != null) {
                    _nowGrade.emit(now)
                } else {
                    _nowGrade.emit(grades.first())
                }
            }
            _badges.emit(badges)
        }
    }

    fun setBadgeInfo(badge: AdditionalBadge) {
        viewModelScope.launch {
            _badgeInfo.emit(badge)
        }
    }

    fun initData() {
        viewModelScope.launch {
            _isLogin.emit(
                dataStore.getPreferenceValue(dataStore.isLoginKey).firstOrNull() ?: false
            )
        }
        // The grade fetch and the badge fetches start separate coroutines, so their results can
        // arrive in any order.
        getCustomerGrade()
        // 判断目前badgeInfo的内容，如果有就再请求API
        _badgeInfo.value?.let {
            getCustomerAdditional(it.additionalId)
        }
        getCustomerAdditionals()
    }

    // 取得客戶等級 API
    private fun getCustomerGradeFlow() = flow<ApiResult<CustomerGrades>> {
        // The flow emits exactly one ApiResult, and flowOn moves only this service call onto the
        // IO dispatcher.
        val result = repository.service.getCustomerGrade()
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun getCustomerGrade() {
        viewModelScope.launch {
            getCustomerGradeFlow().collect {
                when(it) {
                    is ApiResult.Success -> {
                        // A Success with null data ends this collect lambda without touching any
                        // state.
                        val successData = it.data ?: return@collect
                        _grades.emit(successData.customerGrades)
                        // set now grade
                        val now = successData.customerGrades.find { grade ->
                            grade.isThisGrade
                        }
                        // Uses the same current-grade rule as setRights: the flagged grade, or
                        // else the first one.
                        now?.let { nowGrade ->
                            _nowGrade.emit(nowGrade)
                        } ?: run {
                            if (successData.customerGrades.isNotEmpty()) {
                                _nowGrade.emit(successData.customerGrades.first())
                            }
                        }
                    }
                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(it.error))
                    }
                    is ApiResult.NetworkError -> {
                        // The retry lambda calls the whole method again, which launches a fresh
                        // coroutine and request.
                        setUiState(ScreenState.NetworkError {
                            getCustomerGrade()
                        })
                    }
                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            getCustomerGrade()
                        })
                    }
                    is ApiResult.KickedOff -> {
                        // dataStore.logout() is called before KickedOff is reported to the screen.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getCustomerGrade()
                        })
                    }
                    is ApiResult.PasswordRenew -> {

                    }

                }
            }
        }
    }

    // 取得個別徽章 API
    private fun getCustomerAdditionalsFlow(
        additionalId: String? = null
    ) = flow<ApiResult<AdditionalBagdes>> {
        // getCustomerAdditionals passes null here, while getCustomerAdditional passes a specific
        // id.
        val result = repository.service.getCustomerAdditionals(additionalId)
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun getCustomerAdditional(additionalId: String) {
        // Loading is set at once, before the coroutine starts. Within this method, only a Success
        // resets the state to None.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // Clearing the value first keeps the previous badge's details from showing while the
            // request runs.
            _badgeInfo.emit(null)
            getCustomerAdditionalsFlow(additionalId).collect {
                when(it) {
                    is ApiResult.Success -> {
                        setUiState(ScreenState.None)
                        val successData = it.data ?: return@collect
                        // If the response has no additionals, badgeInfo stays null.
                        _badgeInfo.emit(successData.additionals.firstOrNull())
                    }
                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(it.error))
                    }
                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getCustomerAdditional(additionalId)
                        })
                    }
                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            getCustomerAdditional(additionalId)
                        })
                    }
                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getCustomerAdditional(additionalId)
                        })
                    }
                    is ApiResult.PasswordRenew -> {

                    }

                }
            }
        }
    }

    fun getCustomerAdditionals() {
        viewModelScope.launch {
            getCustomerAdditionalsFlow().collect {
                when(it) {
                    is ApiResult.Success -> {
                        val successData = it.data ?: return@collect
                        // groupBy keeps the order within each group, so obtained badges come first
                        // in their original order. For example, [a(false), b(true), c(false),
                        // d(true)] becomes [b, d, a, c].
                        val groups = successData.additionals.groupBy { badge ->
                            badge.isObtain
                        }
                        // 取得新的列表，先放入obtain，再放入obtain=false
                        val result = arrayListOf<AdditionalBadge>()
                        groups[true]?.let { badges ->
                            result.addAll(badges)
                        }
                        groups[false]?.let { badges ->
                            result.addAll(badges)
                        }
                        _badges.emit(result)
                    }
                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(it.error))
                    }
                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getCustomerAdditionals()
                        })
                    }
                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            getCustomerAdditionals()
                        })
                    }
                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getCustomerAdditionals()
                        })
                    }
                    is ApiResult.PasswordRenew -> {

                    }

                }
            }
        }
    }
}
