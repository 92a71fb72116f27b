/*
 * A callback that accepts one String and does nothing with it.
 */
package com.zenlano.parklane.home.ui.shop

class ShopInfoLambda14 : Function1<String, Unit> {
    override fun invoke(viewModelEvent: String) {
    }
}
