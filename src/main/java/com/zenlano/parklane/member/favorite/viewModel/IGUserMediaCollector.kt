/*
 * On a successful media result, replaces the media list inside the current user data, which the
 * user-info step must already have published.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.IGUserMedia
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class IGUserMediaCollector(private val viewModel: FavoriteViewModel): FlowCollector<ApiResult<IGUserMedia>> {

    override suspend fun emit(value: ApiResult<IGUserMedia>) {
        when (value) {
            is ApiResult.Success -> {
                value.data?.let { data ->
                    viewModel._igUserData.asStateFlow().value?.let {
                        viewModel._igUserData.emit(
                            it.copy(
                                // keep at most the first six non-video media
                                userMedias = ArrayList(data.medias.filter { it.mediaType != "VIDEO" }.take(6))
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
