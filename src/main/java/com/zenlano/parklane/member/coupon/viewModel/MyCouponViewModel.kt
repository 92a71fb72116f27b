package com.zenlano.parklane.member.coupon.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerCoupon
import com.zenlano.parklane.api.model.result.CustomerCouponInfo
import com.zenlano.parklane.api.model.result.CustomerCoupons
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import com.zenlano.parklane.member.coupon.repository.CouponRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MyCouponViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: CouponRepository
) : BaseViewModel(dataStore, launchRepository) {
    private val _initialComplete = MutableStateFlow(false)
    private val _selectedTab = MutableStateFlow(MyCouponTab.CAN_BE_USED)
    private val _coupons = MutableStateFlow(ArrayList<CustomerCoupon>())
    private val _couponInfo = MutableStateFlow<CustomerCouponInfo?>(null)
    private val _exchangeSuccess = MutableStateFlow(false)
    private val _page = MutableStateFlow(1)
    private val _isLastPage = MutableStateFlow(false)
    private val _isSmartLoading = MutableStateFlow(false)

    val initialComplete: StateFlow<Boolean>
        get() = _initialComplete.asStateFlow()
    val selectedTab: StateFlow<MyCouponTab>
        get() = _selectedTab.asStateFlow()
    val coupons: StateFlow<ArrayList<CustomerCoupon>>
        get() = _coupons.asStateFlow()
    val couponInfo: StateFlow<CustomerCouponInfo?>
        get() = _couponInfo.asStateFlow()
    val exchangeSuccess: StateFlow<Boolean>
        get() = _exchangeSuccess.asStateFlow()
    val page: StateFlow<Int>
        get() = _page.asStateFlow()
    val isLastPage: StateFlow<Boolean>
        get() = _isLastPage.asStateFlow()
    val isSmartLoading: StateFlow<Boolean>
        get() = _isSmartLoading.asStateFlow()

    /**
     * Does nothing once the last page has loaded; otherwise it loads the stored next page of the
     * current tab.
     */
    fun addPage(isSmartLoading: Boolean) {
        viewModelScope.launch {
            if (_isLastPage.value) return@launch
            _isSmartLoading.emit(isSmartLoading)
            getCustomerCoupons(_selectedTab.value, _page.value)
        }
    }

    fun callCDP(url: String) {
        Log.d("pkl", "MyCouponViewModel.callCDP")
        viewModelScope.launch {
            flow {
                emit(launchRepository.callCDP(url))
            }.flowOn(Dispatchers.IO).collect()
        }
    }

    fun clearCouponInfo() {
        viewModelScope.launch {
            _couponInfo.emit(null)
        }
    }

    fun couponExchange(couponBarcode: String) {
        viewModelScope.launch {
            // Clear a previous success before starting a new exchange
            if (exchangeSuccess.value) {
                _exchangeSuccess.emit(false)
            }
            couponExchangeFlow(couponBarcode).collect { result ->
                if (result is ApiResult.Success) {
                    // StateFlow skips values equal to the current one, so collectors see this only
                    // because the flag was reset to false above.
                    _exchangeSuccess.emit(true)
                }
            }
        }
    }

    private fun couponExchangeFlow(couponBarcode: String): Flow<ApiResult<Any>> = flow {
        emit(repository.couponExchange(couponBarcode))
    }.flowOn(Dispatchers.IO)

    fun getCustomerCouponInfo(couponId: String, barcodeIndex: String) {
        viewModelScope.launch {
            // Clears the old coupon first so a failed or slow fetch never leaves the previous
            // coupon showing.
            _couponInfo.emit(null)
            getCustomerCouponInfoFlow(couponId, barcodeIndex).collect { result ->
                if (result is ApiResult.Success) {
                    _couponInfo.emit(result.value)
                }
                // Runs for any result, ending the Loading state set by setSelectedCoupon even when
                // the fetch fails.
                setUiState(ScreenState.Normal)
            }
        }
    }

    private fun getCustomerCouponInfoFlow(
        couponId: String,
        barcodeIndex: String
    ): Flow<ApiResult<CustomerCouponInfo>> = flow {
        emit(repository.service.getCustomerCouponInfo(couponId, barcodeIndex))
    }.flowOn(Dispatchers.IO)

    /**
     * The default page of 1 replaces the list instead of appending to it.
     */
    fun getCustomerCoupons(couponListStatus: MyCouponTab, page: Int = 1, pageSize: Int? = null) {
        viewModelScope.launch {
            _selectedTab.emit(couponListStatus)
            // Page is advanced only on success, so a failed request leaves it unchanged and the
            // next addPage asks for the same page again. Loading and initial-complete flags are
            // set for any result, so a failure still ends the spinner and the first-load state.
            getCustomerCouponsFlow(couponListStatus.code, page, pageSize).collect { result ->
                if (result is ApiResult.Success) {
                    // The first page replaces the list, later pages are appended
                    val values = if (page == 1) ArrayList() else ArrayList(_coupons.value)
                    result.value.coupons?.let { values.addAll(it) }
                    _coupons.emit(values)
                    // Stores the next page to request: after loading page 1 this becomes 2, which
                    // addPage then passes in.
                    _page.emit(page + 1)
                    _isLastPage.emit(result.value.lastPage)
                }
                _isSmartLoading.emit(false)
                _initialComplete.emit(true)
            }
        }
    }

    private fun getCustomerCouponsFlow(
        couponListStatus: Int,
        page: Int?,
        pageSize: Int?
    ): Flow<ApiResult<CustomerCoupons>> = flow {
        emit(repository.service.getCustomerCoupons(couponListStatus, page, pageSize))
    }.flowOn(Dispatchers.IO)

    fun refreshCouponInfo() {
        viewModelScope.launch {
            // Only signal a refresh when a coupon is currently shown
            if (couponInfo.value != null) {
                // Reuses the exchange flag as the refresh signal for the shown coupon.
                _exchangeSuccess.emit(true)
            }
        }
    }

    fun resetExchangeSuccess() {
        viewModelScope.launch {
            _exchangeSuccess.emit(false)
        }
    }

    fun setSelectedCoupon(couponId: String, barcodeIndex: String) {
        viewModelScope.launch {
            setUiState(ScreenState.Loading)
            getCustomerCouponInfo(couponId, barcodeIndex)
        }
    }
}
