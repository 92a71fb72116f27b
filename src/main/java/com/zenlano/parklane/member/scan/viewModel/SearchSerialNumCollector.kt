/*
 * Handles the result of a serial-number search. A success with non-null data emits the searched
 * serial number, not the returned card, into _activateCode. Each failure becomes a ScreenState
 * whose retry lambda runs searchSerialNum again with the same number. KickedOff logs out first,
 * and PasswordRenew changes nothing.
 */
package com.zenlano.parklane.member.scan.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class SearchSerialNumCollector(
    private val viewModel: ScanQrCodeViewModel,
    private val additionalSerialNum: String,
) : FlowCollector<ApiResult<AdditionalCard>> {
    override suspend fun emit(result: ApiResult<AdditionalCard>) {
        when (result) {
            is ApiResult.Success -> {
                // Only whether data is non-null matters here, because the card's contents are
                // never read.
                result.data?.let { data ->
                    viewModel._activateCode.emit(additionalSerialNum)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(
                    ScreenState.NoNetworkError({
                        // The retry lambda captures additionalSerialNum, so a retry searches the
                        // same number.
                        viewModel.searchSerialNum(additionalSerialNum)
                    })
                )
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(
                    ScreenState.NetworkError({
                        viewModel.searchSerialNum(additionalSerialNum)
                    })
                )
            }

            is ApiResult.KickedOff -> {
                // The session is cleared before the KickedOff state is set.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.TokenExpired -> {
                viewModel.setUiState(
                    ScreenState.TokenExpired({
                        viewModel.searchSerialNum(additionalSerialNum)
                    })
                )
            }

            is ApiResult.PasswordRenew -> {

            }
        }
    }
}
