/*
 * Hands a Balloon.Builder to `View_WiQJ_vM$lambda$24$lambda$23` and returns that call's result.
 */
package com.zenlano.parklane.home.ui.shop

import com.skydoves.balloon.Balloon

class ShopPageLambda0 : Function1<Balloon.Builder, Any?> {
    override fun invoke(p1: Balloon.Builder): Any? {
        return `View_WiQJ_vM$lambda$24$lambda$23`(p1)
    }
}
