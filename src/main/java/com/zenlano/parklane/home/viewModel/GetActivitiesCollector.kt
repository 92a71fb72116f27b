/*
 * Consumes the activity list request and publishes the list, or an empty one, to HomeViewModel,
 * and flags every non-success result as an error. The query parameters are kept only so that the
 * no-network and network-error retries can call getActivities again with exactly the same
 * arguments.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivityList
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class GetActivitiesCollector(private val viewModel: HomeViewModel, private val activityPageType: Int, private val themeCategoryIds: ArrayList<Int>?, private val startAt: String?, private val endAt: String?, private val activityIds: ArrayList<Int>?, private val page: Int?, private val pageSize: Int?): FlowCollector<ApiResult<ActivityList>> {
    override suspend fun emit(value: ApiResult<ActivityList>) {
        // This is emitted first for every result, so a success clears the error flag before the
        // list arrives.
        viewModel._getActivityError.emit(value !is ApiResult.Success)
        when(value) {
            is ApiResult.Success -> {
                // A success with null data emits no list, so the previous list stays in place.
                value.data?.let {
                    viewModel._activities.emit(it.dataList)
                }
            }
            is ApiResult.ApiError -> {
                viewModel._activities.emit(arrayListOf())
            }
            is ApiResult.PasswordRenew -> {}
            is ApiResult.NoNetworkError -> {
                // Unlike a network error, this keeps the current list; its retry action repeats
                // the same query.
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.getActivities(activityPageType, themeCategoryIds, startAt, endAt, activityIds, page, pageSize)
                })
            }
            is ApiResult.NetworkError -> {
                viewModel._activities.emit(arrayListOf())
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.getActivities(activityPageType, themeCategoryIds, startAt, endAt, activityIds, page, pageSize)
                })
            }
            is ApiResult.TokenExpired -> {}
            is ApiResult.KickedOff -> {
                // Kick-off is the only case that logs the user out; token expiry and password
                // renewal change nothing beyond the error flag.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
        }
    }
}
