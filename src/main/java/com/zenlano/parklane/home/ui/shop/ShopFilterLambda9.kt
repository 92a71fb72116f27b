/*
 * Accepts an Int and discards it, so calling it changes nothing.
 */
package com.zenlano.parklane.home.ui.shop

class ShopFilterLambda9 : Function1<Int, Unit> {
    override fun invoke(value: Int) {
    }
}
