package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.member.favorite.enums.CollectionType

import kotlin.Unit

/**
 * Binds one shop to a shared favorite callback. collectionType and isFavorite pass through
 * unchanged.
 */
class ShopItemFavoriteChange(
    private val itemFavoriteChanged: Function3<Int, CollectionType, Boolean, Unit>,
    private val shop: Shop,
) : Function3<Int, CollectionType, Boolean, Unit> {
    // The incoming id is replaced by the id of this shop
    override fun invoke(index: Int, collectionType: CollectionType, isFavorite: Boolean) {

        itemFavoriteChanged.invoke(shop.shopId, collectionType, isFavorite)

    }

}
