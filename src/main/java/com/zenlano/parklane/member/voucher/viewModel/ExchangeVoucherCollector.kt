/*
 * Turns each API result of a points-to-voucher exchange into view model output: success emits true
 * on the exchange-success flow, and failures set a screen state. The network, no-network and
 * token-expired states carry a retry that repeats the exchange with the same point quantity, so
 * the collector keeps it.
 */
package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector：积分兑换 voucher 的 API 响应处理
 */
class ExchangeVoucherCollector(
    private val viewModel: VoucherViewModel,
    private val pointQuantity: Int
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                // 兑换成功，发出事件
                viewModel._exchangeSuccess.emit(true)
            }

            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError {
                viewModel.pointExchangeVoucher(pointQuantity)
            })

            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError {
                viewModel.pointExchangeVoucher(pointQuantity)
            })

            is ApiResult.KickedOff -> {
                // The data store logout runs before the kicked-off state is set on the screen.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> viewModel.setUiState(ScreenState.TokenExpired {
                viewModel.pointExchangeVoucher(pointQuantity)
            })

            is ApiResult.PasswordRenew -> {}
        }
    }
}
