package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.VoucherRecords
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

/**
 * FlowCollector：voucher 记录 API 返回处理
 */
class VoucherRecordsSmartLoadingCollector(
    private val viewModel: VoucherViewModel,
    private val currentPage: Int
) : FlowCollector<ApiResult<VoucherRecords>> {
    /**
     * Success clears the loading flag; error branches only set the UI state, and the loader clears
     * the flag once the request ends.
     */
    override suspend fun emit(value: ApiResult<VoucherRecords>) {
        when (value) {
            is ApiResult.Success -> {
                viewModel._isSmartLoading.emit(false)
                // The flag is cleared first, so a success with null data still stops loading but
                // leaves page, last-page flag and list unchanged.
                val data = value.data ?: return

                viewModel._page.emit(currentPage)
                // 如果 list < 10，说明到底了
                if (data.voucherRecordList.size < 10) {
                    // Fewer than 10 rows ends paging. A page of exactly 10 does not, so one more
                    // request is still made.
                    viewModel._isLastPage.emit(true)
                }

                // Appends to a copy of the current list so pages accumulate and the state flow sees a
                // new value; null starts a new list.
                val updatedList = ArrayList(viewModel._voucherRecordList.asStateFlow().value ?: arrayListOf())
                updatedList.addAll(data.voucherRecordList)
                viewModel._voucherRecordList.emit(updatedList)
            }

            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError { viewModel.initData() })
            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError { viewModel.getVoucherRecords() })
            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> viewModel.setUiState(ScreenState.TokenExpired { viewModel.initData() })
            is ApiResult.PasswordRenew -> {}
        }
    }
}
