/*
 * Merges each paged response of collected activities into the FavoriteViewModel's state flows,
 * acting as the FlowCollector that the view model's fetch flow is collected into. Each emission
 * first clears the smart-loading flag. It then either appends the new page to _newsAry and
 * advances _page or sets _isLastPage, or it maps a failure to a ScreenState whose retry action
 * calls getCustomerActivityCollections again.
 */
package com.zenlano.parklane.member.favorite.viewModel

import android.util.Log
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.CustomerActivityCollections
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerActivityCollectionsCollector(private val viewModel: FavoriteViewModel): FlowCollector<ApiResult<CustomerActivityCollections>> {
    override suspend fun emit(value: ApiResult<CustomerActivityCollections>) {
        // Cleared before branching so the loading indicator stops for every result type, including
        // the null-data early return below.
        viewModel._isSmartLoading.emit(false)
        when (value) {
            is ApiResult.Success -> {
                // A success without data leaves _newsAry, _page and _isLastPage unchanged.
                val resultData = value.data ?: return
                val newsAryTemp = viewModel._newsAry.value
                // Appending keeps earlier pages in the list, and the combined result is emitted as
                // a new ArrayList rather than by changing the one already held.
                if (!newsAryTemp.isNullOrEmpty()) {
                    val tempList :ArrayList<Activity> = arrayListOf()
                    tempList.addAll(newsAryTemp)
                    tempList.addAll(resultData.dataList)
                    viewModel._newsAry.emit(ArrayList(tempList))
                }
                else {
                    viewModel._newsAry.emit(resultData.dataList)
                }
                // Example: _page 1 with totalPage 3 moves to 2; _page 3 with totalPage 3 sets
                // _isLastPage and leaves _page at 3.
                if (viewModel._page.value >= resultData.totalPage){
                    viewModel._isLastPage.emit(true)
                }
                else{
                    viewModel._page.emit(viewModel._page.value+1)
                }
                Log.d("zenlano","FavoriteViewModel getCustomerActivityCollections page: "+viewModel._page.value)
                Log.d("zenlano","FavoriteViewModel getCustomerActivityCollections isSmartLoading: "+viewModel._isSmartLoading.value)
                Log.d("zenlano","FavoriteViewModel getCustomerActivityCollections isLastPage: "+viewModel._isLastPage.value)
            }
            is ApiResult.KickedOff -> {
                // Kicked off clears the stored session via logout before showing the state;
                // ApiError below reuses the same KickedOff screen without logging out.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(
                    action = { viewModel.getCustomerActivityCollections() }
                ))
            }
            is ApiResult.NoNetworkError ->{
                viewModel.setUiState(ScreenState.NetworkError(
                    action = { viewModel.getCustomerActivityCollections() }
                ))
            }

            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired(
                    action = { viewModel.getCustomerActivityCollections() }
                ))
            }
            is ApiResult.PasswordRenew -> {
            }
        }
    }
}
