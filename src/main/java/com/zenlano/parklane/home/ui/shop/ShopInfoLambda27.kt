/*
 * A callback that accepts a selectedIndex Int and does nothing with it.
 */
package com.zenlano.parklane.home.ui.shop

class ShopInfoLambda27 : Function1<Int, Unit> {
    override fun invoke(selectedIndex: Int) {
    }
}
