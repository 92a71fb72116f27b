/*
 * Retry for the token-expired state; invoking it requests this place again.
 */
package com.zenlano.parklane.member.favorite.viewModel

class PlaceInfoRetry2(private val viewModel: FavoriteViewModel, private val placeId: Int): () -> Unit{

    override fun invoke() {
        viewModel.getPlaceInfo(placeId)
    }
}
