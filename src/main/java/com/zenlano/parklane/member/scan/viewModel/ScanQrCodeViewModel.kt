/*
 * Runs the scan screen's network requests and exposes their results and the camera-permission
 * choice as StateFlows. Each request wraps one repository call in a single-value flow on the IO
 * dispatcher. A collector object built from this view model and the input collects that flow. The
 * internal mutable flows can be written from outside the class within the module. The job field
 * admits one request at a time, and resetJob is the only code here that clears it. Camera
 * permission is loaded from DataStore at creation, reconciled with the system by
 * resetCameraPermissionFromSystem, and saved by setAllowCamera.
 */
package com.zenlano.parklane.member.scan.viewModel

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.api.model.result.ScanCodeResult
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import com.zenlano.parklane.member.scan.repository.ScanRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ScanQrCodeViewModel(
    internal val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: ScanRepository
) : BaseViewModel(dataStore, launchRepository) {
    /**
     * This class never writes the write-off code, back-fill and activation flows; it only exposes
     * them read-only.
     */
    internal val _writeOffCode = MutableStateFlow<String?>(null)
    val writeOffCode: StateFlow<String?>
        get() = _writeOffCode.asStateFlow()

    internal val _backFillSuccess = MutableStateFlow(false)
    val backFillSuccess: StateFlow<Boolean>
        get() = _backFillSuccess.asStateFlow()

    internal val _activateCode = MutableStateFlow("")
    val activateCode: StateFlow<String>
        get() = _activateCode.asStateFlow()

    internal val _giftCanGet = MutableStateFlow(false)
    val giftCanGet: StateFlow<Boolean>
        get() = _giftCanGet

    internal val _giftLink = MutableStateFlow<Pair<ScanCodeType, String>?>(null)
    val giftLink: StateFlow<Pair<ScanCodeType, String>?>
        get() = _giftLink.asStateFlow()

    internal val _gifts = MutableStateFlow<ArrayList<Gift>>(arrayListOf())
    val gifts: StateFlow<ArrayList<Gift>>
        get() = _gifts.asStateFlow()

    fun resetCameraPermissionFromSystem(context: Context) {
        // The value is null until the stored preference arrives from init.
        val valueFromViewModel = _allowCamera.value
        val isCameraAllowed =
            ContextCompat.checkSelfPermission( context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // Only sync once a stored value has been loaded
        if (valueFromViewModel != null && valueFromViewModel != isCameraAllowed) {
            // For example, if the stored value is true but the system now denies the camera, this
            // stores false in both the flow and DataStore.
            setAllowCamera(isCameraAllowed)
        }
    }

    // Running request; new requests are ignored until resetJob() clears it
    private var job: Job? = null

    private val _allowCamera = MutableStateFlow<Boolean?>(null)
    val allowCamera: StateFlow<Boolean?>
        get() = _allowCamera.asStateFlow()

    /**
     * The coroutine is never awaited. firstOrNull leaves _allowCamera null when no value is
     * stored, which keeps the permission sync idle.
     */
    init {
        viewModelScope.async {
            _allowCamera.emit(dataStore.getPreferenceValue(dataStore.allowCameraKey).firstOrNull())
        }
    }

    private fun scanCodeFlow(qrCodeString: String): Flow<ApiResult<ScanCodeResult>> = flow {
        // The flow emits one ApiResult and completes. flowOn moves only the repository call to IO,
        // while collection stays in viewModelScope.
        emit(repository.scanQrCode(qrCodeString))
    }.flowOn(Dispatchers.IO)

    fun scanCode(qrCodeString: String) {
        // While a request is held in job, calls to any of the four request methods return without
        // doing anything.
        if (job == null) {
            job = viewModelScope.launch {
                setUiState(ScreenState.Loading)
                // Gift state is cleared before the request, so observers never show results from
                // an earlier scan.
                _giftCanGet.emit(false)
                _giftLink.emit(null)
                _gifts.emit(arrayListOf())
                // The job field stays set after collection finishes, so the gate opens only after
                // resetJob.
                scanCodeFlow(qrCodeString).collect(ScanCodeCollector(this@ScanQrCodeViewModel, qrCodeString))
            }
        }
    }

    private fun searchSerialNumFlow(additionalSerialNum: String): Flow<ApiResult<AdditionalCard>> = flow {
        emit(repository.loginService.searchSerialNum(additionalSerialNum))
    }.flowOn(Dispatchers.IO)

    fun searchSerialNum(additionalSerialNum: String) {
        if (job == null) {
            job = viewModelScope.launch {
                setUiState(ScreenState.Loading)
                searchSerialNumFlow(additionalSerialNum).collect(SearchSerialNumCollector(this@ScanQrCodeViewModel, additionalSerialNum))
            }
        }
    }

    fun backFillInvoiceFlow(qrCodeString: String): Flow<ApiResult<Any?>> = flow {
        emit(repository.backFillInvoice(qrCodeString))
    }.flowOn(Dispatchers.IO)

    fun backFillInvoice(qrCodeString: String) {
        if (job == null) {
            job = viewModelScope.launch {
                setUiState(ScreenState.Loading)
                backFillInvoiceFlow(qrCodeString).collect(BackFillInvoiceCollector(this@ScanQrCodeViewModel, qrCodeString))
            }
        }
    }

    internal val _checkCodeSuccess = MutableStateFlow(false)
    val checkCodeSuccess: StateFlow<Boolean>
        get() = _checkCodeSuccess

    fun checkWriteOffCodeFlow(writeOffCode: String): Flow<ApiResult<Unit>> = flow {
        emit(repository.activityService.checkWriteOffCode(writeOffCode))
    }.flowOn(Dispatchers.IO)

    fun checkWriteOffCode(writeOffCode: String) {
        if (job == null) {
            job = viewModelScope.launch {
                setUiState(ScreenState.Loading)
                // Resetting to false first matters because a StateFlow drops a repeated equal
                // value. Without it, a second successful check would not notify observers.
                _checkCodeSuccess.emit(false)
                checkWriteOffCodeFlow(writeOffCode).collect(CheckWriteOffCodeCollector(this@ScanQrCodeViewModel, writeOffCode))
            }
        }
    }

    fun resetJob() {
        // Short delay before accepting the next request
        viewModelScope.launch {
            // Any request made within these 100 ms is dropped. job is then cleared whether or not
            // the coroutine has finished.
            delay(100)
            job = null
        }
    }

    fun setAllowCamera(isAllow: Boolean) {
        viewModelScope.launch {
            // The flow is updated before the write to DataStore, so the UI reacts without waiting
            // for the save.
            _allowCamera.emit(isAllow)
            dataStore.setAllowCamera(isAllow)
        }
    }
}
