/*
 * Handles one page of customer notifications for the notification center view model. It clears the
 * content-loading flag first. On success it appends the page to the existing list and updates the
 * last-page, page and raw-response flows. Failures become ScreenState values with retry lambdas,
 * and a kicked-off result logs the user out first.
 */
package com.zenlano.parklane.member.notification.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerNotifiesCollector<T>(private val viewModel: NotificationCenterViewModel, private val page: Int) : FlowCollector<ApiResult<CustomerNotifies>> {

    override suspend fun emit(value: ApiResult<CustomerNotifies>) {
        // Cleared for every result, failures included, so loading ends whatever the outcome.
        viewModel._isContentLoading.emit(false)
        when(value) {
            is ApiResult.Success -> {
                val data = value.data ?: return
                val current = viewModel.notifyList.value
                viewModel._notifyList.emit(
                    if (current?.isNotEmpty() == true) {
                                ArrayList<Notify>().also {
                            it.addAll(current)
                            it.addAll(data.dataList)
                        }
                    } else {
                        data.dataList
                    }
                )
                viewModel._isLastPage.emit(
                    if (page < data.totalPage) {
                        false
                    } else true
                )
                viewModel._page.emit(page)
                viewModel._customerNotifies.emit(data)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NoNetworkError -> {
                // No-network and token-expired retries reload the whole center, while a network
                // error retries only this page.
                viewModel.setUiState(ScreenState.NoNetworkError{ viewModel.refreshCenterData() })
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getCustomerNotifies(page) })
            }
            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired{ viewModel.refreshCenterData() })
            }
            is ApiResult.PasswordRenew -> {
            }


        }
    }

}
