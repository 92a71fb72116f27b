/*
 * Keeps the state of a member's coupon screen in mutable state flows and exposes each one
 * read-only. Each network call runs on the IO dispatcher inside a one-value flow. Exchange, detail
 * and list results are handed to separate collector or loader objects, which receive this view
 * model. Those objects can write its internal fields, while the private exchange flag changes only
 * here. Calls to setSelectedCoupon and getCustomerCouponInfo clear the shown coupon first, so a
 * stale coupon is not left on screen.
 */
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
    internal val dataStore: DataStore,
    internal val launchRepository: LaunchRepository,
    val repository: CouponRepository
) : BaseViewModel(dataStore, launchRepository) {
    /**
     * These backing flows are internal rather than private so that collector and loader classes in
     * the same module can update them.
     */
    internal val _initialComplete = MutableStateFlow(false)
    internal val _selectedTab = MutableStateFlow(MyCouponTab.CAN_BE_USED)
    internal val _coupons = MutableStateFlow(ArrayList<CustomerCoupon>())
    internal val _couponInfo = MutableStateFlow<CustomerCouponInfo?>(null)
    private val _exchangeSuccess = MutableStateFlow(false)
    /**
     * Paging starts at 1, which matches the default page of getCustomerCoupons.
     */
    internal val _page = MutableStateFlow(1)
    internal val _isLastPage = MutableStateFlow(false)
    internal val _isSmartLoading = MutableStateFlow(false)

    /**
     * Each read returns a read-only StateFlow view of the matching mutable flow, so callers can
     * observe but not emit.
     */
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

    fun addPage(isReset: Boolean) {
        // Runs on viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch { addPageCoroutine(isReset) }
    }

    fun callCDP(url: String) {
        Log.d("pkl", "MyCouponViewModel.callCDP")
        viewModelScope.launch {
            // The flow is collected with no action, so the value from callCDP is thrown away and
            // only the call itself counts.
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
            // The collector gets the barcode as well as the view model, so it can tie the result
            // to the coupon being exchanged.
            couponExchangeFlow(couponBarcode).collect(MyCouponViewModelCouponExchangeCollector(this@MyCouponViewModel, couponBarcode))
        }
    }

    private fun couponExchangeFlow(couponBarcode: String): Flow<ApiResult<Any>> = flow {
        emit(repository.couponExchange(couponBarcode))
    }.flowOn(Dispatchers.IO)

    fun getCustomerCouponInfo(couponId: String, barcodeIndex: String) {
        viewModelScope.launch {
            // Emitting null before the request means observers see no coupon while the new one
            // loads.
            _couponInfo.emit(null)
            getCustomerCouponInfoFlow(couponId, barcodeIndex).collect(GetCustomerCouponInfoCollector(this@MyCouponViewModel, couponId, barcodeIndex))
        }
    }

    private fun getCustomerCouponInfoFlow(
        couponId: String,
        barcodeIndex: String
    ): Flow<ApiResult<CustomerCouponInfo>> = flow {
        // Calls the repository's service directly, unlike couponExchange, which goes through a
        // repository method.
        emit(repository.service.getCustomerCouponInfo(couponId, barcodeIndex))
    }.flowOn(Dispatchers.IO)

    fun getCustomerCoupons(couponListStatus: MyCouponTab, page: Int = 1, pageSize: Int? = null) {
        viewModelScope.launch {
            // The loader is built with the tab and paging values and then invoked with the
            // launched coroutine's scope.
            CustomerCouponsLoader(couponListStatus, this@MyCouponViewModel, page, pageSize)(this)
        }
    }

    internal fun getCustomerCouponsFlow(
        couponListStatus: Int,
        page: Int?,
        pageSize: Int?
    ): Flow<ApiResult<CustomerCoupons>> = flow {
        // The list status is sent as an Int, and a null page or pageSize is passed through to the
        // service as is.
        emit(repository.service.getCustomerCoupons(couponListStatus, page, pageSize))
    }.flowOn(Dispatchers.IO)

    fun refreshCouponInfo() {
        viewModelScope.launch {
            // Only signal a refresh when a coupon is currently shown
            if (couponInfo.value != null) {
                // The exchange-success flag is reused here as the refresh signal for the shown
                // coupon.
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
            // Loading is set first, and getCustomerCouponInfo then starts its own coroutine, so
            // this one ends without waiting for the result.
            setUiState(ScreenState.Loading)
            getCustomerCouponInfo(couponId, barcodeIndex)
        }
    }
}
