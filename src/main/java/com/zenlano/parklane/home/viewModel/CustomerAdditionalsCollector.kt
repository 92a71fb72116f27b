/*
 * Turns a badge-list result into HomeViewModel state. On success, badges whose isObtain is true
 * are placed ahead of the rest and the result is published to _badges. Failures set a screen state
 * instead. No-network and token-expired retries refresh the whole tab, while a network-error retry
 * refetches only the additionals.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerAdditionalsCollector(val viewModel: HomeViewModel) : FlowCollector<ApiResult<AdditionalBagdes>> {
    override suspend fun emit(value: ApiResult<AdditionalBagdes>) {
        if (value is ApiResult.Success) {
            value.data?.let {
                // groupBy keeps the original order inside each group, and a key with no items is
                // null. For example, [A(false), B(true), C(false)] gives first=[B] and second=[A,
                // C], which becomes [B, A, C].
                val pair =
                    it.additionals.groupBy { it.isObtain }.let { Pair(it[true], it[false]) }
                // A new list is built so the emitted order is obtained badges first, then
                // unobtained ones.
                val list = AdditionalBagdes(arrayListOf())
                pair.first?.takeIf { it.isNotEmpty() }?.let { v ->
                    list.additionals.addAll(v)
                }
                pair.second?.takeIf { it.isNotEmpty() }?.let { v ->
                    list.additionals.addAll(v)
                }
                // A Success with null data emits nothing to _badges.
                viewModel._badges.emit(list)
            }
        } else if (value is ApiResult.ApiError) {
            // Unlike the coupons collector, ApiError shows an error screen rather than publishing
            // an empty list.
            viewModel.setUiState(
                ScreenState.ApiError(
                    error = value.error
                )
            )
        } else if (value is ApiResult.NoNetworkError) {
            // Here and for TokenExpired the job is cancelled and the retry reruns
            // refreshDataByTab. NetworkError cancels nothing.
            viewModel.job?.cancel()
            viewModel.setUiState(
                ScreenState.NoNetworkError(
                    action = {
                        viewModel.refreshDataByTab()
                    }
                )
            )
        } else if (value is ApiResult.NetworkError) {
            viewModel.setUiState(
                ScreenState.NetworkError(
                    action = {
                        viewModel.getCustomerAdditionals()
                    }
                )
            )
        } else if (value is ApiResult.KickedOff) {
            viewModel._isLogin.emit(false)
            // Runs after _isLogin is set false, before the KickedOff state is shown.
            viewModel.dataStore.logout()
            viewModel.setUiState(
                ScreenState.KickedOff(
                    error = value.error
                )
            )
        } else if (value is ApiResult.TokenExpired) {
            viewModel.job?.cancel()
            viewModel.setUiState(
                ScreenState.TokenExpired(
                    action = {
                        viewModel.refreshDataByTab()
                    }
                )
            )
        } else if (value is ApiResult.PasswordRenew) {
        } //Do nothing
        else {
            // Any other ApiResult subtype fails loudly here.
            throw NoWhenBranchMatchedException()
        }
    }
}
