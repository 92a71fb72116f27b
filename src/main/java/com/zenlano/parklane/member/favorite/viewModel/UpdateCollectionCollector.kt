/*
 * Handles the result of adding or removing one item in the customer's collections. A success
 * refreshes the view model's collection data for that id and raises either the collected or the
 * removed flag. A failure becomes a screen state, and the retryable states call
 * updateCustomerCollection again with the same id, type and direction.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.favorite.enums.CollectionType
import kotlinx.coroutines.flow.FlowCollector

class UpdateCollectionCollector(
    private val viewModel: FavoriteViewModel,
    private val id: Int,
    private val isAdd: Boolean,
    private val collectionType: CollectionType
) : FlowCollector<ApiResult<*>> {
   override suspend fun emit(result: ApiResult<*>) {
      when(result) {
         is ApiResult.Success -> {
            // isAdd sets the direction: true for an add and false for a removal. The refresh
            // happens before the flag is emitted.
            viewModel.refreshCollectionData(id, isAdd)
            if (isAdd) {
               viewModel._showCollected.emit(true)
            } else {
               viewModel._showRemoved.emit(true)
            }
         }
         is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(result.error))
         is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NetworkError { viewModel.updateCustomerCollection(id, collectionType, isAdd) })
         // The retry repeats the update
         is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError { viewModel.updateCustomerCollection(id, collectionType, isAdd) })
         is ApiResult.KickedOff -> {
            viewModel.dataStore.logout()
            viewModel.setUiState(ScreenState.KickedOff(result.error))
         }
         is ApiResult.TokenExpired -> viewModel.setUiState(ScreenState.TokenExpired { viewModel.updateCustomerCollection(id, collectionType, isAdd) })
         is ApiResult.PasswordRenew -> {}
      }
   }
}
