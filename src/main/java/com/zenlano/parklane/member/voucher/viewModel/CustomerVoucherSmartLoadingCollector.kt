/*
 * Receives each paged customer-voucher API result and writes it into the view model's state flows.
 * On success it clears the smart-loading flag, records the page and flags the last page. It then
 * appends the new items to the list already held. Each failure becomes a screen state whose retry
 * callback is a view-model method.
 */
package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerVouchers
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

/** Collector for the results in getCustomerVoucherSmartLoading(). Captures viewModel and currentPage. */
class CustomerVoucherSmartLoadingCollector(private val viewModel: VoucherViewModel,private val currentPage: Int) : FlowCollector<ApiResult<CustomerVouchers>> {
    override suspend fun emit(value: ApiResult<CustomerVouchers>) {
        when (val result = value) {
            is ApiResult.Success -> {
                // The loading flag is cleared before the null check, so a success without data
                // still ends smart loading but leaves the page and list untouched.
                viewModel._isSmartLoading.emit(false)
                val data = result.data ?: return
                viewModel._page.emit(currentPage)
                // A page with fewer than 10 items, e.g. 7, is treated as the final one; a full
                // page of 10 leaves the flag as it was.
                if (data.customerVoucherList.size < 10) {
                    viewModel._isLastPage.emit(true)
                }
                // Items are appended to a copy of the list already held, starting from an empty one
                // when none exists, so the state flow sees a new value.
                val currentList = ArrayList(viewModel._customerVoucherList.asStateFlow().value ?: arrayListOf())
                currentList.addAll(data.customerVoucherList)
                viewModel._customerVoucherList.emit(currentList)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }
            is ApiResult.NoNetworkError -> {
                // With no network the retry reruns initData, while a network error below retries
                // only getCustomerVoucher.
                viewModel.setUiState(ScreenState.NoNetworkError(viewModel::initData))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerVoucher))
            }
            is ApiResult.KickedOff -> {
                // The stored session is logged out before the KickedOff state is published.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired(viewModel::initData))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
