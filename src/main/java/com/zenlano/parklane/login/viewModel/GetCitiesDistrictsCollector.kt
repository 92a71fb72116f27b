/*
 * Feeds the city and district list result into the login view model. A success carrying data is
 * posted to the live data paired with the mobile, and the stored job is cleared. Failures set
 * screen states whose retries call getCitiesDistricts again for the same mobile.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class GetCitiesDistrictsCollector<T>(
    private val viewModel: LoginViewModel,
    private val mobile: String
) : FlowCollector<ApiResult<ArrayList<CityDistrict>>> {
    override suspend fun emit(value: ApiResult<ArrayList<CityDistrict>>) {
        if (value is ApiResult.Success) {
            // A success whose data is null posts nothing and leaves job as it was.
            value.data?.let {
                viewModel._citiesDistricts.postValue(Pair(mobile, it))
                viewModel.job = null
            }
        } else if (value is ApiResult.ApiError) {
            viewModel.setUiState(ScreenState.ApiError(value.error))
        } else if (value is ApiResult.NoNetworkError) {
            // Unlike the other collectors, the no-network state here also retries the same
            // request.
            viewModel.setUiState(ScreenState.NoNetworkError({ viewModel.getCitiesDistricts(mobile) }))
        } else if (value is ApiResult.NetworkError) {
            viewModel.setUiState(
                ScreenState.NetworkError(
                    {
                        viewModel.getCitiesDistricts(mobile)
                    }
                ))
        } else if (value is ApiResult.KickedOff) {
            viewModel.dataStore.logout()
            viewModel.setUiState(ScreenState.KickedOff(value.error))
        } else if (value is ApiResult.TokenExpired || value is ApiResult.PasswordRenew) {
            //do nothing
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
