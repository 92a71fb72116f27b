/*
 * Runs the login, registration, SMS captcha and password screens. Each public action follows the
 * same pattern: it launches a coroutine in viewModelScope, builds a cold one-shot flow that makes
 * a single repository call on Dispatchers.IO, and passes the emitted ApiResult to a collector
 * class that is given this view model and the call's inputs. Results reach the UI in three ways:
 * one-time events through Channels, lasting state through StateFlows, and LiveData for the login
 * state, the city list and the registration draft. The registration body is built up over several
 * steps before register sends it.
 */
package com.zenlano.parklane.login.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.RegisterBody
import com.zenlano.parklane.api.model.body.UpdatePasswordBody
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.DeviceToken
import com.zenlano.parklane.api.model.result.PrivacyPolicy
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.login.repository.LoginRepository
import com.zenlano.parklane.login.state.CheckMobileType
import com.zenlano.parklane.login.state.LoginState
import com.zenlano.parklane.util.DataStore
import com.zenlano.parklane.util.Extension.aesEncrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 登入頁面
 */
class LoginViewModel(internal val dataStore: DataStore, private val launchRepository: LaunchRepository, private val repository: LoginRepository) : BaseViewModel(dataStore, launchRepository) {

    /**
     * 取得縣市鄉鎮與取得SMS驗證碼共用的工作，未結束前不重複啟動
     */
    internal var job: Job? = null

    /**
     * 檢查手機號碼結果 channel
     */
    internal val checkMobileChannel = Channel<CheckMobileType>()
    /**
     * receiveAsFlow hands each event to only one collector. Because the Channel is unbuffered, a
     * send waits until the screen is collecting.
     */
    val checkMobileChannelFlow = checkMobileChannel.receiveAsFlow()

    /**
     * 獲取Web content 成功 channel
     */
    internal val getContentChannel = Channel<String>()
    val getContentChannelFlow = getContentChannel.receiveAsFlow()

    /**
     * 註冊成功 channel
     */
    internal val registerChannel = Channel<String>()
    val registerChannelFlow = registerChannel.receiveAsFlow()

    /**
     * 登入狀態
     */
    internal val _loginState = MutableLiveData<LoginState>()
    /**
     * This is the read-only view of _loginState. Only code with internal access can change the
     * value.
     */
    val loginState: LiveData<LoginState> get() = _loginState

    /**
     * 點擊取得驗證碼錯誤
     */
    internal val _captchaError = MutableStateFlow<ApiException?>(null)
    /**
     * Null means there is no error to show. clearCaptchaError puts it back to null.
     */
    val captchaError: StateFlow<ApiException?> get() = _captchaError.asStateFlow()

    /**
     * 取得的驗證碼種類
     */
    internal val _captcha = MutableStateFlow<Pair<String, SMSCaptcha>?>(null)
    /**
     * Null means no captcha has been requested or the last one was cleared. The SMSCaptcha part
     * records which kind was sent.
     */
    val captcha: StateFlow<Pair<String, SMSCaptcha>?> get() = _captcha.asStateFlow()

    /**
     * List<CityDistrict>結果
     */
    internal val _citiesDistricts = MutableLiveData<Pair<String, ArrayList<CityDistrict>>?>()
    /**
     * This is set to null at the start of each fetch, so observers can tell a pending load apart
     * from an earlier result.
     */
    val citiesDistricts: LiveData<Pair<String, ArrayList<CityDistrict>>?> get() = _citiesDistricts

    /**
     * 序號驗證成功
     */
    internal val _checkSerialNumSuccess = MutableStateFlow(false)
    /**
     * This is reset to false at the start of every search. A later true is therefore always a new
     * success.
     */
    val checkSerialNumSuccess: StateFlow<Boolean> get() = _checkSerialNumSuccess.asStateFlow()

    /**
     * This holds the registration draft across screens. setRegisterInfo, setAdditionalNum and
     * clearRegisterInfo fill it, and register reads it.
     */
    private val _registerBody = MutableLiveData<RegisterBody>()
    val registerBody: LiveData<RegisterBody> get() = _registerBody

    /**
     * Reset Password 錯誤事件
     */
    internal val _resetPwdError = MutableStateFlow<ApiException?>(null)
    val resetPwdError: StateFlow<ApiException?> get() = _resetPwdError.asStateFlow()


    /**
     * 取得縣市鄉鎮
     */
    fun getCitiesDistricts(mobile: String) {
        // A new job starts only while job is null. Nothing in this class sets it back to null, and
        // sendSMSCaptcha checks the same field. As a result, a running captcha request also blocks
        // this call.
        if (job == null) {
            job = viewModelScope.launch {
                setUiState(ScreenState.Loading)
                _citiesDistricts.value = null
                // The collector also gets the mobile number, which is not part of the request.
                getCitiesDistrictsFlow().collect(GetCitiesDistrictsCollector<Any>(this@LoginViewModel, mobile))
            }
        }
    }

    /**
     * flowOn(Dispatchers.IO) moves the repository call off the main thread. The flow runs only
     * when changePassword collects it.
     */
    private fun changePasswordFlow(originPwd: String, newPwd: String, checkPwd: String) = flow<ApiResult<Any>> {
        val result = repository.changePassword(originPwd, newPwd, checkPwd)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 修改密碼
     */
    fun changePassword(originPwd: String, newPwd: String, checkPwd: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            changePasswordFlow(originPwd, newPwd, checkPwd).collect(ChangePasswordCollector(this@LoginViewModel, originPwd, newPwd, checkPwd))
        }
    }

    /**
     * 檢查手機號碼
     */
    fun checkMobileRegistered(mobile: String) {
        viewModelScope.launch {
            setUiState(ScreenState.Loading)
            checkMobileRegisteredFlow(mobile).collect(CheckMobileRegisteredCollector(this@LoginViewModel, mobile))
        }
    }

    fun checkMobileRegisteredFlow(mobile: String) = flow<ApiResult<Any>> {
        val result = repository.service.checkMobileRegistered(mobile)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 檢查SMS驗證碼
     */
    fun checkSMSCaptcha(captcha: SMSCaptcha, checkCode: String, mobile: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            checkSMSCaptchaFlow(checkCode, mobile).collect(CheckSMSCaptchaCollector(this@LoginViewModel, mobile, captcha, checkCode))
        }
    }

    fun checkSMSCaptchaFlow(checkCode: String, mobile: String) = flow<ApiResult<Any>> {
        val result = repository.checkSMS(checkCode, mobile)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 清除取得驗證碼錯誤
     */
    fun clearCaptchaError() {
        // A StateFlow drops a value equal to its current one. Resetting to null lets the same
        // error be emitted and shown again later.
        viewModelScope.launch {
            _captchaError.emit(null)
        }
    }

    /**
     * 清除取得驗證碼種類
     */
    fun clearCaptchaType() {
        viewModelScope.launch {
            _captcha.emit(null)
        }
    }

    /**
     * 清除註冊信息
     */
    fun clearRegisterInfo() {
        // The draft becomes a body with all nine fields empty. Observers still receive a non-null
        // value.
        _registerBody.value = RegisterBody("", "", "", "", "", "", "", "", "")
    }

    /**
     * 測試修改密碼
     */
    fun forTestChangePassword() {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // This waits a fixed 3000 ms with no network call, then clears the force-update flag
            // and reports success.
            delay(3000)
            setForceUpdatePassword(false)
            _loginState.postValue(LoginState.SUCCESS)
        }
    }

    /**
     * 強制修改密碼
     */
    fun forceUpdatePassword(updatePassword: UpdatePasswordBody) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            forceUpdatePasswordFlow(updatePassword).collect(ForceUpdatePasswordCollector(this@LoginViewModel, updatePassword))
        }
    }

    fun forceUpdatePasswordFlow(updatePassword: UpdatePasswordBody) = flow<ApiResult<Any>> {
        val result = repository.service.forceUpdatePassword(updatePassword)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 取得縣市鄉鎮
     */
    fun getCitiesDistrictsFlow() = flow<ApiResult<ArrayList<CityDistrict>>> {
        val result = repository.systemService.getCitiesDistricts()
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 取得靜態頁
     */
    fun getFrontedStaticContent() {
        viewModelScope.launch {
            getFrontedStaticContentFlow().collect(FrontedStaticContentCollector(this@LoginViewModel))
        }
    }

    fun getFrontedStaticContentFlow() = flow<ApiResult<PrivacyPolicy>> {
        val result = repository.getFrontedStaticContent()
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 保留舊密碼
     */
    fun keepOldPassword() {
        viewModelScope.launch {
            keepOldPasswordFlow().collect(KeepOldPasswordCollector(this@LoginViewModel))
        }
    }

    fun keepOldPasswordFlow() = flow<ApiResult<Any>> {
        val result = repository.service.keepOldPassword()
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 登入
     */
    fun login(mobile: String, password: String) {
        viewModelScope.launch {
            // This reads the stored device key once. If no key is stored, nothing happens: no
            // loading state is set and no request is sent.
            val deviceKey = dataStore.getPreferenceValue(dataStore.deviceKeyKey).firstOrNull()
            deviceKey?.let {
                setUiState(ScreenState.Loading)
                loginFlow(it, mobile, password).collect(LoginCollector(this@LoginViewModel, mobile, password))
            }
        }
    }

    /**
     * The DeviceToken result goes to LoginCollector, which also gets the plain mobile number and
     * password.
     */
    fun loginFlow(deviceKey: String, mobile: String, password: String) = flow<ApiResult<DeviceToken>> {
        val result = repository.login(deviceKey, mobile, password)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 註冊
     */
    fun register(pwd: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            _registerBody.value?.let {
                // Only the copy that is sent has its password run through aesEncrypt. The stored
                // draft is left unchanged, and the collector gets the plain pwd. If no draft has
                // been set, no request is made.
                registerFlow(it.copy(password = pwd.aesEncrypt())).collect(RegisterCollector(this@LoginViewModel, pwd))
            }
        }
    }

    fun registerFlow(registerBody: RegisterBody) = flow<ApiResult<Any>> {
        val result = repository.service.register(registerBody)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 搜索序號
     */
    fun searchSerialNum(additionalNum: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            _checkSerialNumSuccess.emit(false)
            searchSerialNumFlow(additionalNum).collect(SearchSerialNumCollector(this@LoginViewModel, additionalNum))
        }
    }

    /**
     * The result carries an AdditionalCard for the given serial number.
     */
    fun searchSerialNumFlow(additionalNum: String) = flow<ApiResult<AdditionalCard>> {
        val result = repository.service.searchSerialNum(additionalNum)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 取得SMS驗證碼
     */
    fun sendSMSCaptcha(captcha: SMSCaptcha, mobile: String, isRetry: Boolean? = false) {
        // No loading state is set here. The collector gets isRetry to tell a first send from a
        // resend.
        if (job == null) {
            job = viewModelScope.launch {
                sendSMSCaptchaFlow(captcha, mobile).collect(SendSMSCaptchaCollector(this@LoginViewModel, isRetry, mobile, captcha))
            }
        }
    }

    fun sendSMSCaptchaFlow(captcha: SMSCaptcha, mobile: String) = flow<ApiResult<Any>> {
        // Only captcha.type and the mobile number are sent. The collector keeps the full
        // SMSCaptcha value.
        val result = repository.sendSMS(captcha.type, mobile)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * 取得SMS暫時密碼
     */
    fun sendSMSTempPassword(mobile: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            sendSMSTempPasswordFlow(mobile).collect(SendSMSTempPasswordCollector(this@LoginViewModel, mobile))
        }
    }

    fun sendSMSTempPasswordFlow(mobile: String) = flow<ApiResult<Any>> {
        val result = repository.sendSMSTempPassword(mobile)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * postValue applies the change later on the main thread, so reading registerBody right after
     * this call can still return the old draft. For example, if there is no draft yet, the result
     * is a body with eight empty fields and additionalNum as the last field.
     */
    fun setAdditionalNum(additionalNum: String) {
        val value = _registerBody.value
        value?.let {
            _registerBody.postValue(it.copy(additionalSerialNum = additionalNum))
        } ?: kotlin.run {
            _registerBody.postValue(RegisterBody("", "", "", "", "", "", "", "", additionalNum))
        }
    }

    /**
     * The flag is saved to DataStore in a coroutine. It is therefore written after this method
     * returns.
     */
    fun setForceUpdatePassword(forceUpdate: Boolean) {
        viewModelScope.launch {
            dataStore.setForceUpdatePassword(forceUpdate)
        }
    }

    fun setRegisterInfo(registerInfo: RegisterBody) {
        // setValue must be called on the main thread. Unlike setAdditionalNum, the new draft is
        // visible at once.
        _registerBody.value = registerInfo
    }
}
