/*
 * Returns a shop's shopId as an Any and ignores all of its other fields.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.api.model.result.Shop

object FavoriteListViewShopIdSelector : Function1<Shop, Any> {
    override fun invoke(
        it: Shop
    ): Any = it.shopId
}
