/*
 * A callback that accepts a Coupon and does nothing with it.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.Coupon

class ShopInfoLambda18 : Function1<Coupon, Unit> {
    override fun invoke(coupon: Coupon) {
    }
}
