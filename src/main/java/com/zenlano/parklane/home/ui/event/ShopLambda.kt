/*
 * A callback taking an ActivityShop; its invoke ignores the argument and returns.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.api.model.result.ActivityShop

class ShopLambda : (ActivityShop) -> Unit {
    override fun invoke(shop: ActivityShop) {
    }
}
