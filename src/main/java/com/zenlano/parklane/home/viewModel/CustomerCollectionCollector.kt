/*
 * Maps each result of a collection add or remove request onto the view model. Success refreshes
 * local collection data, then signals a removal or a collection with its type. An API error sets
 * an error screen, and both network failures show a screen whose retry reruns the same update.
 * Kicked-off results log the user out, while token-expired and password-renew results are ignored.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.favorite.enums.CollectionType
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerCollectionCollector(
    private val viewModel: HomeViewModel,
    private val id: Int,
    private val collectionType: CollectionType,
    private val isAdd: Boolean,
) : FlowCollector<ApiResult<Any>> {
    override suspend fun emit(value: ApiResult<Any>) {
        when (value) {
            is ApiResult.Success -> {
                // Local data is refreshed before either success signal is emitted.
                viewModel.refreshCollectionData(id, collectionType, isAdd)
                if (!isAdd) {
                    viewModel._showRemoved.emit(true)
                } else {
                    // The type is emitted ahead of the collected flag.
                    viewModel._changeCollectionType.emit(collectionType)
                    viewModel._showCollected.emit(true)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError({
                    viewModel.updateCustomerCollection(id, collectionType, isAdd)
                }))
            }

            is ApiResult.NetworkError -> {
                // The retry repeats the update
                viewModel.setUiState(ScreenState.NetworkError({
                    viewModel.updateCustomerCollection(id, collectionType, isAdd)
                }))
            }

            is ApiResult.KickedOff -> {
                // Login state is cleared before the stored session is logged out and the
                // kicked-off screen is shown.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired, is ApiResult.PasswordRenew -> {}
        }

    }
}
