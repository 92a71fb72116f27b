/*
 * Zero-argument callable that requests shop info again for its stored shopId.
 */
package com.zenlano.parklane.member.favorite.viewModel

class ShopInfoRetry0(private val viewModel: FavoriteViewModel, private val shopId: Int): () -> Unit {

    override fun invoke() {
        viewModel.getShopInfo(shopId)
    }
}
