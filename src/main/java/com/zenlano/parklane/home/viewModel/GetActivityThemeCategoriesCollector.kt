/*
 * Turns each ApiResult from the theme-categories request into HomeViewModel state. On success with
 * data, if an explore tag is set, it finds the category whose name equals that tag's resolved
 * string and emits that category's id as the only selected theme id. It then publishes the full
 * category list, whether or not a match was found. On an API or network error it sets the matching
 * screen state, and the network-error retry reloads the categories. A kicked-off result sets the
 * login flag to false, logs out through the data store and shows the kicked-off state.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivityThemeCategory
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class GetActivityThemeCategoriesCollector(private val viewModel: HomeViewModel) :
    FlowCollector<ApiResult<ArrayList<ActivityThemeCategory>>> {
    override suspend fun emit(value: ApiResult<ArrayList<ActivityThemeCategory>>) {
        when (value) {
            is ApiResult.Success -> {
                // Example: if the tag's string is "Night market" and the category with that name
                // has id 7, _themeIdAry gets [7]. With no tag or no match, _themeIdAry is left as
                // it was.
                value.data?.let { data ->
                    viewModel._exploreTag.asStateFlow().value?.let { tag ->
                        data.find { it.themeCategoryName == ResourceUtil.getString(tag.strRes) }?.let { theme ->
                            viewModel._themeIdAry.emit(arrayListOf(theme.themeCategoryId))
                        }
                    }
                    viewModel._themeTags.emit(data)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {

                })
            }

            is ApiResult.NetworkError -> {

                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.getActivityThemeCategories()
                })
            }

            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> {

            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
