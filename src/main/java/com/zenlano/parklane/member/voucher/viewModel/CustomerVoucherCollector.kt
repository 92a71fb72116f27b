/*
 * Receives one page of customer vouchers per API result and feeds it into VoucherViewModel. A
 * success with data updates _isLastPage and then _customerVoucherList, and failures become
 * ScreenState values passed to setUiState. A network error retries getCustomerVoucher, while
 * no-network and token-expiry errors rerun initData.
 */
package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerVouchers
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class CustomerVoucherCollector(private val viewModel: VoucherViewModel) :
    FlowCollector<ApiResult<CustomerVouchers>> {
    override suspend fun emit(result: ApiResult<CustomerVouchers>) {
        when (result) {
            is ApiResult.Success -> {
                val data = result.data ?: return
                // Fewer than 10 vouchers means this is the last page
                if (data.customerVoucherList.size < 10) viewModel._isLastPage.emit(true)
                // The flag is emitted before the list. For example, 7 items set _isLastPage to
                // true first, but exactly 10 items leave it unchanged until a later page has
                // fewer.
                viewModel._customerVoucherList.emit(data.customerVoucherList)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError(viewModel::initData))
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerVoucher))
            }

            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.PasswordRenew -> {}
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired(viewModel::initData))
            }
        }
    }
}
