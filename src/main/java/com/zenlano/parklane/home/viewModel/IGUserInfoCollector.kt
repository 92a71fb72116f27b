/*
 * Handles the user-info result by publishing the username with no media yet, then starting the
 * media request with the user's id and this collector's access token. Non-Success results and null
 * data are ignored.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.IGUserInfo
import kotlinx.coroutines.flow.FlowCollector

class IGUserInfoCollector(
    private val viewModel: HomeViewModel,
    private val accessToken: String
) : FlowCollector<ApiResult<IGUserInfo>> {
    override suspend fun emit(value: ApiResult<IGUserInfo>) {
        if (value is ApiResult.Success) {
            value.data?.let {
                viewModel._igUserData.emit(
                    IGUserData(it.username, null)
                )

                viewModel.getIGUserMedia(it.id, accessToken)
            }
        }
    }
}
