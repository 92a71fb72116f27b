/*
 * Passes the chosen ShopSortType on to ShopFilterPreview$lambda$46$lambda$45 and does nothing
 * else.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.home.enums.shop.ShopSortType

class ShopFilterLambda8 : Function1<ShopSortType, Unit> {
    override fun invoke(p1: ShopSortType) {
        `ShopFilterPreview$lambda$46$lambda$45`(p1)
    }
}
