/*
 * Turns each ApiResult from the cities-and-districts request into SettingViewModel state: a
 * success with non-null data is emitted to _citiesDistricts, and most failures become a
 * ScreenState passed to setUiState. The network-failure states carry a lambda that calls
 * getCitiesDistricts again.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class CitiesDistrictsCollector(
    private val viewModel: SettingViewModel
) : FlowCollector<ApiResult<ArrayList<CityDistrict>?>> {

    override suspend fun emit(result: ApiResult<ArrayList<CityDistrict>?>) {
        // A Success with null data emits nothing, and TokenExpired and PasswordRenew are no-ops
        // here.
        when (result) {
            is ApiResult.Success -> result.data?.let { viewModel._citiesDistricts.emit(it) }
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(result.error))
            is ApiResult.NoNetworkError -> viewModel.setUiState(
                ScreenState.NoNetworkError { viewModel.getCitiesDistricts() }
            )
            is ApiResult.NetworkError -> viewModel.setUiState(
                ScreenState.NetworkError { viewModel.getCitiesDistricts() }
            )
            is ApiResult.TokenExpired -> {}
            is ApiResult.KickedOff -> {
                // On KickedOff, the login flag goes false and the stored session is cleared before
                // the KickedOff state is set.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
