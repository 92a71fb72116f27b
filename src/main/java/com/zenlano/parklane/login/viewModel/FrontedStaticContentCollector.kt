/*
 * Turns each privacy-policy fetch result into login view-model effects: page text is sent down the
 * view model's content channel, and failures become screen states. Every emitted result goes
 * through one when branch, and the password-renew and token-expired results are ignored.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PrivacyPolicy
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.flow.FlowCollector

class FrontedStaticContentCollector(private val viewModel: LoginViewModel) :
    FlowCollector<ApiResult<PrivacyPolicy>> {
    override suspend fun emit(value: ApiResult<PrivacyPolicy>) {
        when (value) {
            is ApiResult.Success -> {
                value.data?.let {
                    viewModel.getContentChannel.send(it.privacyPolicyContent)
                } ?: run {
                    // A success with null data still sends the no-data string, so whoever reads
                    // the channel gets a value either way.
                    viewModel.getContentChannel.send(ResourceUtil.getString(R.string.no_data))
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.KickedOff -> {
                // The dataStore logout runs before the kicked-off state is set.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    // Retrying repeats the same fetch through the view model.
                    viewModel.getFrontedStaticContent()
                })
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {

                })
            }

            is ApiResult.PasswordRenew -> {

            }

            is ApiResult.TokenExpired -> {

            }
        }
    }
}
