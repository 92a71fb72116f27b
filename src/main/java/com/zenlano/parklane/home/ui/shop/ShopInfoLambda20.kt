/*
 * A callback that accepts a url String and does nothing with it.
 */
package com.zenlano.parklane.home.ui.shop

class ShopInfoLambda20 : Function1<String, Unit> {
    override fun invoke(url: String) {
    }
}
