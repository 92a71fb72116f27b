/*
 * Backs a settings screen: it keeps login, screenshot, customer, region and request-result state
 * in mutable flows and exposes each as a read-only StateFlow. On creation it reads the stored
 * login and screenshot preferences once. Each public action starts a coroutine in viewModelScope
 * and often sets a Loading UI state first. It then collects a one-shot flow that runs one
 * repository call on the IO dispatcher and passes the result to a collector object built with this
 * view model.
 */
package com.zenlano.parklane.member.setting.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.CustomerInfo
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
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * dataStore and launchRepository are also handed to BaseViewModel. Remote calls go through
 * repository.
 */
class SettingViewModel(
    internal val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: SettingRepository
) : BaseViewModel(dataStore, launchRepository) {
    /**
     * Internal fields can be written by other code in the module. _allowScreenShot is private, so
     * only init and setAllowScreenShot change it.
     */
    internal val _isLogin = MutableStateFlow(false)
    private val _allowScreenShot = MutableStateFlow(false)
    internal val _customerInfo = MutableStateFlow<CustomerInfo?>(null)
    internal val _citiesDistricts = MutableStateFlow<ArrayList<CityDistrict>?>(null)
    /**
     * Null means "no result yet". A StateFlow skips a value equal to its current one, so clearing
     * to null before a request lets a repeated identical result still reach observers.
     */
    internal val _changeEmailState = MutableStateFlow<ApiResult<Any>?>(null)
    internal val _changeAddressState = MutableStateFlow<ApiResult<Any>?>(null)
    internal val _changePasswordState = MutableStateFlow<ApiResult<Any>?>(null)
    internal val _logoutSuccess = MutableStateFlow(false)
    internal val _deleteSuccess = MutableStateFlow(false)

    init {
        // Load the stored login and screenshot preferences
        viewModelScope.launch {
            // firstOrNull reads one stored value and stops. An unset preference falls back to
            // false.
            val isLogin =
                dataStore.getPreferenceValue(dataStore.isLoginKey).firstOrNull()
            _isLogin.emit(isLogin ?: false)

            // This read runs in the same coroutine as the login read, so it completes after the
            // login flag is set.
            val allowScreenShot =
                dataStore.getPreferenceValue(dataStore.allowScreenShotKey)
                    .firstOrNull()
            _allowScreenShot.emit(allowScreenShot ?: false)
        }
    }

    /**
     * Each access wraps the same backing flow, so all observers see one shared state.
     */
    val allowScreenShoot: StateFlow<Boolean> get() = _allowScreenShot.asStateFlow()

    val changeAddressState: StateFlow<ApiResult<Any>?> get() = _changeAddressState.asStateFlow()

    val changeEmailState: StateFlow<ApiResult<Any>?> get() = _changeEmailState.asStateFlow()

    val changePasswordState: StateFlow<ApiResult<Any>?> get() = _changePasswordState.asStateFlow()

    val citiesDistricts: StateFlow<ArrayList<CityDistrict>?> get() = _citiesDistricts.asStateFlow()

    val customerInfo: StateFlow<CustomerInfo?> get() = _customerInfo.asStateFlow()

    val deleteSuccess: StateFlow<Boolean> get() = _deleteSuccess.asStateFlow()

    val isLogin: StateFlow<Boolean> get() = _isLogin.asStateFlow()

    val logoutSuccess: StateFlow<Boolean> get() = _logoutSuccess.asStateFlow()

    fun changeAddress(cityCode: String, zipCode: String) {
        viewModelScope.launch {
            _changeAddressState.emit(null)
            setUiState(ScreenState.Loading)
            // The current email is sent with the new address so the update does not clear it. If
            // customer info has not loaded yet, it is null.
            updateCustomerInfoFlow(customerInfo.value?.email, cityCode, zipCode).collect(ChangeAddressCollector(this@SettingViewModel, cityCode, zipCode))
        }
    }

    fun changeEmail(newEmail: String) {
        viewModelScope.launch {
            _changeEmailState.emit(null)
            setUiState(ScreenState.Loading)
            // Only the email changes here. The current city and zip code are resent, and they are
            // null if customer info has not loaded.
            updateCustomerInfoFlow(
                newEmail,
                customerInfo.value?.cityCode,
                customerInfo.value?.zipCode
            ).collect(ChangeEmailCollector(this@SettingViewModel, newEmail))
        }
    }

    fun changePassword(
        originPwd: String,
        newPwd: String,
        checkPwd: String
    ) {
        // Unlike address and email, this state is not cleared before the request. The caller must
        // use resetChangePasswordState between attempts. The collector also gets the launching
        // coroutine's scope.
        viewModelScope.launch {
            setUiState(ScreenState.Loading)
            changePasswordFlow(originPwd, newPwd, checkPwd).collect(ChangePasswordCollector(this, this@SettingViewModel, originPwd, newPwd, checkPwd))
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // No Loading state is set before this request, unlike most other actions.
            deleteAccountFlow().collect(DeleteAccountCollector(this@SettingViewModel))
        }
    }

    fun getCitiesDistricts() {
        viewModelScope.launch {
            getCitiesDistrictsFlow().collect(CitiesDistrictsCollector(this@SettingViewModel))
        }
    }

    fun getCustomerInfo() {
        viewModelScope.launch {
            getCustomerInfoFlow().collect(CustomerInfoCollector(this@SettingViewModel))
        }
    }

    fun logout() {
        // Loading is set before the coroutine launches, so the UI reflects it right away.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            logoutFlow().collect(LogoutCollector(this@SettingViewModel))
        }
    }

    fun resetChangePasswordState() {
        viewModelScope.launch {
            _changePasswordState.emit(null)
        }
    }

    fun setAllowScreenShot(isAllow: Boolean) {
        viewModelScope.launch {
            // The in-memory flag is updated first, so observers see it before the preference write
            // finishes.
            _allowScreenShot.emit(isAllow)
            dataStore.setAllowScreenShot(isAllow)
        }
    }

    fun setCustomerInfo(info: CustomerInfo) {
        viewModelScope.launch {
            // Lets callers set customer info directly, without a request.
            _customerInfo.emit(info)
        }
    }

    /**
     * Each private builder emits exactly one repository result. flowOn moves only the call to IO,
     * while collection stays in viewModelScope. Nothing here catches a thrown exception, so it
     * reaches the launching coroutine.
     */
    private fun changePasswordFlow(originPwd: String, newPwd: String, checkPwd: String) = flow {
        emit(repository.changePassword(originPwd, newPwd, checkPwd))
    }.flowOn(Dispatchers.IO)

    private fun deleteAccountFlow() = flow {
        emit(repository.service.accountDelete())
    }.flowOn(Dispatchers.IO)

    private fun getCitiesDistrictsFlow() = flow {
        emit(repository.systemService.getCitiesDistricts())
    }.flowOn(Dispatchers.IO)

    private fun getCustomerInfoFlow() = flow {
        emit(repository.service.getCustomerInfo())
    }.flowOn(Dispatchers.IO)

    private fun logoutFlow() = flow {
        emit(repository.loginService.logout())
    }.flowOn(Dispatchers.IO)

    /**
     * The parameters default to null, but both callers pass all three, so unchanged fields carry
     * their current values.
     */
    private fun updateCustomerInfoFlow(
        email: String? = null,
        cityCode: String? = null,
        zipCode: String? = null
    ) = flow {
        emit(repository.updateCustomerInfo(email, cityCode, zipCode))
    }.flowOn(Dispatchers.IO)
}
