/*
 * Ignores the Int it receives; invoking it has no effect.
 */
package com.zenlano.parklane.home.ui.shop

class ShopFilterLambda10 : Function1<Int, Unit> {
    override fun invoke(value: Int) {
    }
}
