/*
 * Routes each customer-grade API result into the notification center view model. A successful
 * payload that is not null is pushed to the grades flow, and each failure kind becomes a
 * ScreenState. Network failures and token expiry carry a retry lambda that calls getCustomerGrade
 * again. A kicked-off result logs the user out before its state is set.
 */
package com.zenlano.parklane.member.notification.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerGradeCollector<T>(private val viewModel: NotificationCenterViewModel) : FlowCollector<ApiResult<CustomerGrades>> {

    override suspend fun emit(value: ApiResult<CustomerGrades>) {
        when(value) {
            is ApiResult.Success -> {
                // A null data on success ends emit silently, leaving both grades and the UI state
                // unchanged.
                viewModel._grades.emit(value.data ?: return)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError{ viewModel.getCustomerGrade() })
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getCustomerGrade() })
            }
            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired{ viewModel.getCustomerGrade() })
            }
            is ApiResult.PasswordRenew -> {
            }


        }
    }

}
