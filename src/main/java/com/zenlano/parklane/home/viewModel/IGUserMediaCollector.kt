/*
 * Attaches media to the user data already published. On Success with data and an existing user, it
 * keeps only non-video items, at most the first six in order, and emits a copy with them.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.IGUserMedia
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class IGUserMediaCollector(private val viewModel: HomeViewModel) :
    FlowCollector<ApiResult<IGUserMedia?>> {
    override suspend fun emit(value: ApiResult<IGUserMedia?>) {
        if (value is ApiResult.Success) {
            value.data?.let { userMedia ->
                viewModel._igUserData.asStateFlow().value?.let { user ->
                    val medias = userMedia.medias.filter {
                        it.mediaType != "VIDEO"
                    }.take(6).toMutableList()

                    viewModel._igUserData.emit(
                        user.copy(userMedias = ArrayList(medias))
                    )
                }
            }
        }
    }
}
