package com.zenlano.parklane.base

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.repository.HomeRepository
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class BarcodeCardViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: HomeRepository
) : BaseViewModel(dataStore, launchRepository) {

    private val _customerBarcode = MutableStateFlow<CustomerBarcode?>(null)
    val customerBarcode: StateFlow<CustomerBarcode?> get() = _customerBarcode.asStateFlow()

    private val _isCodesReady = MutableStateFlow(false)
    val isCodesReady: StateFlow<Boolean> get() = _isCodesReady

    init {
        // The first fetch starts once, when the view model is created.
        fetchCustomerBarcode()
    }

    /**
     * Fetches the customer barcode from the API.
     * Handles various states of the API response (success, error, network issues).
     * Emits the customer barcode if the API call is successful.
     */
    private fun fetchCustomerBarcode() {
        viewModelScope.launch {
            getCustomerBarcodeFlow().collect {
                when (it) {
                    is ApiResult.PasswordRenew -> Unit
                    is ApiResult.Success -> {
                        // A success with null data leaves the barcode and the ready flag
                        // unchanged, so the flag stays false after a refresh.
                        it.data ?: return@collect
                        // The barcode is set before the flag, so observers that see ready already
                        // have the barcode.
                        _customerBarcode.emit(it.data)
                        _isCodesReady.emit(true)
                    }

                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(it.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError { fetchCustomerBarcode() })
                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError { fetchCustomerBarcode() })
                    is ApiResult.KickedOff -> {
                        // The stored session is cleared before the kicked-off screen state is
                        // published.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }

                    is ApiResult.TokenExpired -> Unit
                }
            }
        }
    }

    /**
     * Fetches the barcode flow for the customer.
     * This method is wrapped in a flow operator to execute it on a background thread (IO).
     */
    private fun getCustomerBarcodeFlow() = flow {
        // This is a single emission. flowOn moves the call to IO while collection stays on
        // viewModelScope.
        emit(repository.service.getCustomerBarcode()) // Emits the API result to the flow.
    }.flowOn(Dispatchers.IO)

    /**
     * Refreshes the barcode by resetting the code readiness state and fetching the barcode again.
     * This method is executed within a coroutine.
     */
    fun refreshBarcode() {
        viewModelScope.launch {
            // fetchCustomerBarcode launches its own coroutine, so this returns without waiting for
            // the new barcode.
            _isCodesReady.emit(false) // Resets the isCodesReady flag.
            fetchCustomerBarcode() // Fetches the barcode again.
        }
    }
}
