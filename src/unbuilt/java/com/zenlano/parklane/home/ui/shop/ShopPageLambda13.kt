/*
 * Forwards a Shop to `StorePagePreview$lambda$58$lambda$57` and returns whatever that call
 * returns.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.Shop

class ShopPageLambda13 : Function1<Shop, Any?> {
    override fun invoke(p1: Shop): Any? {
        return `StorePagePreview$lambda$58$lambda$57`(p1)
    }
}
