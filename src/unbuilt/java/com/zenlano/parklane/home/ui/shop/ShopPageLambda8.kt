/*
 * Passes a nullable Int, a CollectionType and a nullable Boolean, in that order, to
 * `StorePagePreview$lambda$48$lambda$47`, returning its result.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.member.favorite.enums.CollectionType

class ShopPageLambda8 : Function3<Int?, CollectionType, Boolean?, Any?> {
    override fun invoke(p1: Int?, p2: CollectionType, p3: Boolean?): Any? {
        return `StorePagePreview$lambda$48$lambda$47`(p1, p2, p3)
    }
}
