/*
 * On a successful user-info result, publishes the username with media still null, then requests
 * that user's media by id with the same access token.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.IGUserInfo
import kotlinx.coroutines.flow.FlowCollector

class IGUserInfoCollector(private val viewModel: FavoriteViewModel, private val accessToken: String): FlowCollector<ApiResult<IGUserInfo>> {

    override suspend fun emit(value: ApiResult<IGUserInfo>) {
        when (value) {
            is ApiResult.Success -> {
                // Null data, or any result other than success, is ignored and starts no media
                // request.
                value.data?.let {
                    viewModel._igUserData.emit(IGUserData(it.username, null))
                    viewModel.getIGUserMedia(it.id, accessToken)
                }
            }

            else -> {}
        }
    }
}
