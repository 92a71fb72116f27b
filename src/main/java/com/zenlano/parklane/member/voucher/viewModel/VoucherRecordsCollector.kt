/*
 * Turns each voucher-record API result into view-model state. A successful page sets the last-page
 * flag when it holds fewer than 10 records, then publishes those records. Failures become screen
 * states, and a network error retries getVoucherRecords.
 */
package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.VoucherRecords
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

/** Collector for the results in getVoucherRecords(). Captures viewModel. */
class VoucherRecordsCollector(private val viewModel: VoucherViewModel) : FlowCollector<ApiResult<VoucherRecords>> {
    override suspend fun emit(value: ApiResult<VoucherRecords>) {
        when (val result = value) {
            is ApiResult.Success -> {
                // A success carrying null data returns here and changes no state.
                val data = result.data ?: return
                if (data.voucherRecordList.size < 10) {
                    viewModel._isLastPage.emit(true)
                }
                // The list is replaced outright, not appended to, so after each emission it holds
                // only the records from this result.
                viewModel._voucherRecordList.emit(data.voucherRecordList)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }
            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError(viewModel::initData))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getVoucherRecords))
            }
            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.TokenExpired -> {
                // An expired token retries through initData rather than refetching the records
                // alone.
                viewModel.setUiState(ScreenState.TokenExpired(viewModel::initData))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
