/*
 * Receives shop theme category results for HomeViewModel and publishes the list on success. It
 * then preselects the category whose name matches the current explore tag. Failures become screen
 * states, and kicked-off results also clear the login state.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ShopCategory
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.flow.FlowCollector

internal class ShopThemeCategoriesCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<ApiResult<ArrayList<ShopCategory>>> {

    override suspend fun emit(value: ApiResult<ArrayList<ShopCategory>>) {
        when (value) {
            is ApiResult.Success -> {
                // With null data nothing is emitted, so neither the list nor a selection changes.
                val list = value.data ?: return
                viewModel._shopCategories.emit(list)

                // Preselect the category whose name matches the current explore tag
                val tag = viewModel._exploreTag.value ?: return
                val tagStr = ResourceUtil.getString(tag.strRes)
                // The match is on exact text: a tag whose string resource resolves to "Cafe"
                // selects only a category named exactly "Cafe". With no match or no tag, the
                // selection stays as it was.
                val matched = list.firstOrNull { cat ->
                    cat.shopThemeCategoryName == tagStr
                } ?: return

                // Emits a new one-element list, e.g. [7] for id 7, which replaces any earlier
                // selection.
                viewModel._selectedShopCategoryIds.emit(arrayListOf(matched.shopThemeCategoryId))
            }

            is ApiResult.NoNetworkError -> {
                // The retry action here does nothing, unlike the NetworkError retry, which
                // refetches the categories; TokenExpired and PasswordRenew results are ignored.
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(
                    ScreenState.NetworkError {
                        viewModel.getShopThemeCategories()
                    }
                )
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired,
            is ApiResult.PasswordRenew -> {}
        }
    }
}
