/*
 * Turns each result of a business-type request into an update of the HomeViewModel's type list, or
 * into a screen state on failure. Only the success branch touches the list, and a kicked-off
 * result also logs the user out.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.BusinessType
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class BusinessTypesCollector(val viewModel: HomeViewModel) : FlowCollector<ApiResult<ArrayList<BusinessType>?>> {
    override suspend fun emit(value: ApiResult<ArrayList<BusinessType>?>) {
        when (value) {
            is ApiResult.Success -> {
                // Null data returns without emitting or changing screen state.
                val types = value.data ?: return
                viewModel._businessTypes.emit(types)
            }
            is ApiResult.NoNetworkError -> {
                // BusinessTypesLambda0 does nothing when invoked, so this state offers no reload.
                viewModel.setUiState(ScreenState.NoNetworkError(BusinessTypesLambda0(0)))
            }
            is ApiResult.NetworkError -> {
                // The retry action calls getBusinessTypes_2 on the same view model.
                viewModel.setUiState(ScreenState.NetworkError(BusinessTypesLambda1(viewModel)))
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.KickedOff -> {
                // The login flag is cleared and stored credentials are logged out before the
                // kicked-off state is set.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired, is ApiResult.PasswordRenew -> { /* no-op */ }
        }
    }
}
