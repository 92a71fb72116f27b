/*
 * Collects paged shop-collection results into the FavoriteViewModel in the same way as the
 * activity collector, but writes to _storeAry and retries through getCustomerShopCollectionsFlow.
 * It reads and advances the same _page and _isLastPage fields that the activity collector uses, so
 * the two loaders share one page counter.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerShopCollections
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerShopCollectionsCollector(private val viewModel: FavoriteViewModel): FlowCollector<ApiResult<CustomerShopCollections>> {
    override suspend fun emit(value: ApiResult<CustomerShopCollections>) {
        viewModel._isSmartLoading.emit(false)
        when (value) {
            is ApiResult.Success -> {
                // Null data returns after the loading flag is already cleared, leaving _storeAry
                // and the paging state as they were.
                val resultData = value.data ?: return
                val array = viewModel._storeAry.value
                // A null or empty current list is replaced outright by the new page; otherwise the
                // new shops are appended after the existing ones in a new list.
                if (!array.isNullOrEmpty()) {
                    val tempList :ArrayList<Shop> = arrayListOf()
                    tempList.addAll(array)
                    tempList.addAll(resultData.dataList)
                    viewModel._storeAry.emit(ArrayList(tempList))
                }
                else {
                    viewModel._storeAry.emit(resultData.dataList)
                }
                // Example: _page 2 with totalPage 2 marks the last page; _page 1 with totalPage 2
                // advances _page to 2.
                if (viewModel._page.value >= resultData.totalPage){
                    viewModel._isLastPage.emit(true)
                }
                else{
                    viewModel._page.emit(viewModel._page.value+1)
                }
            }
            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(
                    action = { viewModel.getCustomerShopCollectionsFlow() }
                ))
            }
            is ApiResult.NoNetworkError ->{
                // No connection is shown the same way as a failed request, with the same retry
                // action.
                viewModel.setUiState(ScreenState.NetworkError(
                    action = { viewModel.getCustomerShopCollectionsFlow() }
                ))
            }

            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired(
                    action = { viewModel.getCustomerShopCollectionsFlow() }
                ))
            }
            is ApiResult.PasswordRenew -> {
            }
        }
    }
}
