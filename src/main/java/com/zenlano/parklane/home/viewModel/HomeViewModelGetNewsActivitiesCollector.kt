/*
 * Handles each result of a paged news-activities request by writing into the shared flows of
 * HomeViewModel. On success it moves the next-page counter or marks the last page, then joins the
 * new items onto the list already held. On errors it sets a screen state whose retry either asks
 * for the same page again or refreshes the current tab. The loading flag is cleared first,
 * whatever the result.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityList
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelGetNewsActivitiesCollector(
    private val viewModel: HomeViewModel,
    private val page: Int?, private val activityIds: ArrayList<Int>, private val pageSize: Int?
) : FlowCollector<ApiResult<ActivityList>> {
    override suspend fun emit(value: ApiResult<ActivityList>) {
        // This runs before the branch, so the loading indicator stops on success and on every
        // error kind alike.
        viewModel._isActivityContentLoading.emit(false)
        when (value) {
            is ApiResult.Success -> {
                value.data?.let { randomApiResultFormat ->
                    val totalPage = randomApiResultFormat.totalPage
                    // newsDataPage is the next page to load. A null page (the first) moves it up by
                    // one. A page equal to totalPage only flags the last page.
                    if (page == null) {
                        // For example, a first load with totalPage 3 only moves the counter up by
                        // one, while a result with a single page also sets the last-page flag.
                        viewModel._newsDataPage.emit(viewModel._newsDataPage.value + 1)
                        if (totalPage == 1) {
                            viewModel._isLastPage.emit(true)
                        }
                    } else if (page == totalPage) {
                        viewModel._isLastPage.emit(true)
                    } else {
                        viewModel._newsDataPage.emit(page + 1)
                    }
                    val preValue =
                        viewModel._newsActivities.value as ArrayList<Activity>?
                    val curValue = randomApiResultFormat.dataList
                    // A list that is empty or null is replaced by the new page as it is. Otherwise
                    // both lists are copied into a new ArrayList, so the value emitted is a new
                    // object rather than the old list changed in place.
                    if (preValue != null && preValue.isNotEmpty()) {
                        val newList = ArrayList<Activity>()
                        newList.addAll(preValue)
                        newList.addAll(curValue)
                        viewModel._newsActivities.emit(ArrayList(newList))
                    } else {
                        viewModel._newsActivities.emit(curValue)
                    }
                }
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    // The retry keeps the same ids, page and page size, so a page that failed is
                    // asked for again instead of the next one.
                    viewModel.getNewsActivities(activityIds, page, pageSize)
                })
            }
            is ApiResult.NoNetworkError -> {
                // The running job of the view model is cancelled first, and the retry refreshes
                // the whole tab rather than only this page.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.refreshDataByTab()
                })
            }
            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.refreshDataByTab()
                })
            }
            is ApiResult.KickedOff -> {
                // The login flag becomes false and the stored session is logged out before the
                // kicked-off error is shown.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(
                    ScreenState.KickedOff(
                        value.error
                    )
                )
            }
            is ApiResult.PasswordRenew -> {
            }
        }
    }

}
