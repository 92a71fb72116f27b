/*
 * Backs the voucher screen: it loads the customer's assets, a paged list of held vouchers and a
 * paged list of voucher records, and it exchanges points for a voucher, exposing each result as a
 * read-only StateFlow. Each request is a one-shot flow that calls the repository or its service on
 * Dispatchers.IO and is collected in viewModelScope by a collector object built with this view
 * model. Both lists share the page, last-page and smart-loading flows and one job slot: a full
 * reload resets paging to page 1, and a smart load asks for the next page. Construction starts
 * initData, which runs three initializer blocks one after another.
 */
package com.zenlano.parklane.member.voucher.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerVoucher
import com.zenlano.parklane.api.model.result.CustomerVouchers
import com.zenlano.parklane.api.model.result.VoucherRecord
import com.zenlano.parklane.api.model.result.VoucherRecords
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.member.voucher.repository.VoucherRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VoucherViewModel(internal val dataStore: DataStore,
                       internal val launchRepository: LaunchRepository,
                       val repository: VoucherRepository): BaseViewModel(dataStore, launchRepository) {
    /**
     * Starts as null, and initData sets it back to null before reloading.
     */
    internal val _customerAssets = MutableStateFlow<CustomerAssets?>(null)
    private fun getCustomerAssetsFlow(): Flow<ApiResult<CustomerAssets>> {
        // flowOn moves only the service call to the IO pool, so collection and the collector still
        // run in viewModelScope.
        return flow { emit(repository.service.getCustomerAssets()) }.flowOn(Dispatchers.IO)
    }

    val customerAssets = _customerAssets.asStateFlow()
    fun getCustomerAssets() {
        viewModelScope.launch {
            // Each call launches its own collection, and unlike the list loaders nothing here
            // stops asset requests from overlapping.
            getCustomerAssetsFlow().collect(CustomerAssetsCollector(this@VoucherViewModel))
        }
    }

    /**
     * A null page or pageSize is passed to the service unchanged, while the loaders in this class
     * always pass a page number and 10.
     */
    fun getCustomerVoucherRecordsFlow(page: Int? = null, pageSize: Int? = null): Flow<ApiResult<VoucherRecords>> {
        return flow { emit(repository.service.getCustomerVoucherRecords(page,pageSize)) }.flowOn(
            Dispatchers.IO)
    }

    fun getCustomerVouchersFlow(page: Int? = null, pageSize: Int? = null): Flow<ApiResult<CustomerVouchers>>
    {
        return flow { emit(repository.service.getCustomerVouchers(page,pageSize)) }.flowOn(Dispatchers.IO)
    }

    fun callCDP(url: String) {

        Log.d("pkl", "VoucherViewModel.callCDP")
        viewModelScope.launch {
            // The flow body emits nothing itself, and callCdp runs on IO only because the collect
            // on the next line starts the flow.
            val flow = flow<ApiResult<Any>> { callCdp(this@VoucherViewModel, url) }.flowOn(Dispatchers.IO)
            // collect with no action just runs the flow to completion and drops any value it
            // emits.
            flow.collect()
        }

    }



    //Customer Voucher
    internal val _customerVoucherList = MutableStateFlow<ArrayList<CustomerVoucher>?>(null)
    // Only one list request runs at a time; cleared when the request finishes
    private var job: Job? = null
    fun getCustomerVoucher(){
        // The job field is shared by all four list loaders, so only one of them runs at a time,
        // and a call made while another is running does nothing, except getVoucherRecords, which
        // waits for the running one to finish and then loads if the records tab is still selected.
        if(job == null){
            job = viewModelScope.launch {
                // The list, page and last-page flag are reset before the request, so a full reload
                // always restarts paging at page 1.
                _customerVoucherList.emit(null)
                _page.emit(1)
                _isLastPage.emit(false)
                getCustomerVouchersFlow(1,10).collect(
                    CustomerVoucherCollector(this@VoucherViewModel)
                )
                // job is cleared only after collect returns, so any list loader called while this
                // request is in flight is skipped or waits.
                job = null
            }
        }
    }

    fun getCustomerVoucherSmartLoading()
    {
        if(job == null){
            job = viewModelScope.launch {
                _isSmartLoading.emit(true)
                // Asks for the page after the one held in _page, so _page at 2 requests page 3;
                // this method does not update _page, and the page number is handed to the
                // collector.
                var page = 1 + _page.value
                getCustomerVouchersFlow(page,10).collect(
                    CustomerVoucherSmartLoadingCollector(this@VoucherViewModel,page)
                )
                // isSmartLoading stays true only for the length of the request.
                _isSmartLoading.emit(false)
                job = null
            }
        }
    }

    // Voucher Records
    internal val _voucherRecordList = MutableStateFlow<ArrayList<VoucherRecord>?>(null)
    internal val _exchangeSuccess = MutableStateFlow<Boolean>(false)
    val customerVoucherList = _customerVoucherList.asStateFlow()

    /**
     * The voucher list is the tab selected at start.
     */
    private val _selectedTab = MutableStateFlow<VoucherTab>(VoucherTab.CustomerVoucher)
    internal val _isSmartLoading = MutableStateFlow(false)
    internal val _isLastPage = MutableStateFlow(false)
    internal val _page = MutableStateFlow(1)

    val exchangeSuccess = _exchangeSuccess.asStateFlow()
    val voucherRecordList = _voucherRecordList.asStateFlow()
    val selectedTab = _selectedTab.asStateFlow()
    val isSmartLoading = _isSmartLoading.asStateFlow()
    val isLastPage = _isLastPage.asStateFlow()
    val page = _page.asStateFlow()

    fun setSelectedTab(tab: VoucherTab) {
        viewModelScope.launch {

            // The tab is emitted before loading, so a waiting getVoucherRecords, which rechecks
            // the tab, sees the latest choice.
            _selectedTab.emit(tab)
            when (tab) {
                VoucherTab.VoucherRecords -> {
                    getVoucherRecords()
                }
                VoucherTab.CustomerVoucher -> {
                    getCustomerVoucher()
                }
            }
        }

    }



    fun getVoucherRecords() {
        val previous = job
        if(previous != null) {
            // After join, getVoucherRecords is called again, so if another loader has taken the
            // slot in the meantime it waits once more. If the voucher tab is selected by then,
            // nothing loads.
            viewModelScope.launch { previous.join(); if (_selectedTab.value == VoucherTab.VoucherRecords) getVoucherRecords() }
            return
        }
        if(job == null) {
            job = viewModelScope.launch {
                // Same reset as the voucher list, applied to the records list.
                _page.emit(1)
                _isLastPage.emit(false)
                _voucherRecordList.emit(null)
                getCustomerVoucherRecordsFlow(1, 10).collect(
                    VoucherRecordsCollector(this@VoucherViewModel)
                )
                job = null
            }

        }
    }

    fun getVoucherRecordsSmartLoading() {
        if(job == null) {
            job = viewModelScope.launch {
                _isSmartLoading.emit(true)
                // Same next-page arithmetic as getCustomerVoucherSmartLoading, so _page at 1
                // requests page 2.
                var page = 1 + _page.value
                getCustomerVoucherRecordsFlow(page, 10).collect(
                    VoucherRecordsSmartLoadingCollector(this@VoucherViewModel,page)
                )
                _isSmartLoading.emit(false)
                job = null
            }
        }
    }

    fun pointExchangeVoucherFlow(pointQuantity: Int): Flow<ApiResult<Any>> {
        return flow { emit(repository.pointExchangeVoucher(pointQuantity)) }.flowOn(Dispatchers.IO)
    }

    fun pointExchangeVoucher(pointQuantity: Int) {
        // The loading state is set before the coroutine is launched, not from inside it.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            pointExchangeVoucherFlow(pointQuantity).collect(ExchangeVoucherCollector(this@VoucherViewModel, pointQuantity))
        }
    }

    fun smartLoading(){
        // Smart loading follows the selected tab, so the next page goes to that tab's list.
        when(_selectedTab.value){
            VoucherTab.CustomerVoucher -> getCustomerVoucherSmartLoading()
            VoucherTab.VoucherRecords -> getVoucherRecordsSmartLoading()
        }
    }

    fun initData(){
        viewModelScope.launch {
            _customerAssets.emit(null)
            // Each loader only launches a job and returns, so these awaits finish before the data
            // arrives.
            val part1 = async(block = CustomerAssetsInitializer(this@VoucherViewModel)); part1.await()
            val part2 = async(block = CustomerVoucherInitializer(this@VoucherViewModel)); part2.await()
            val part3 = async(block = VoucherRecordsInitializer(this@VoucherViewModel)); part3.await()
        }
    }

    /**
     * The init block comes after every property declaration, so all the flows above are
     * initialized before initData launches; placed above them, it could run against fields that
     * are not yet set.
     */
    init {

        initData()
    }


}
