/*
 * Consumes one page of shop results, appending it to the view model's shop list and advancing the
 * paging state, or mapping failures to screen states. It is built with the page that was requested
 * so it can tell whether that was the last one; ShopsLoader clears the list before page 1, which
 * is why a null or empty list is replaced rather than appended to.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.api.model.result.Shops
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ShopsCollector(
    private val viewModel: HomeViewModel,
    private val page: Int
) : FlowCollector<ApiResult<Shops>> {
    override suspend fun emit(value: ApiResult<Shops>) {
        // Loading is cleared before branching, so it ends on success, on null data and on every
        // failure.
        viewModel._isShopContentLoading.emit(false)
        when (value) {
            is ApiResult.Success -> {
                val data = value.data ?: return

                viewModel._mapUrl.emit(data.mapUrl)
                val existingList = viewModel._shopList.value
                if (existingList.isNullOrEmpty()) {
                    viewModel._shopList.emit(data.dataList)
                } else {
                    val updatedList = ArrayList<Shop>().apply {
                        addAll(existingList)
                        addAll(data.dataList)
                    }
                    viewModel._shopList.emit(updatedList)
                }
                // Example: page 3 with totalPage 3 marks the last page; page 2 with totalPage 3
                // sets the next page to 3.
                if (page >= data.totalPage) { // reach last page
                    viewModel._isShopLastPage.emit(true)
                } else {
                    viewModel._shopsPage.emit(page + 1)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError({ viewModel.getShops() }))
            }

            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> {}

            is ApiResult.PasswordRenew -> {}
        }
    }
}
