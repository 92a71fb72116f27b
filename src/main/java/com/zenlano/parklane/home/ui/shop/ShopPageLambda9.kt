/*
 * A no-argument function object whose invoke has an empty body.
 */
package com.zenlano.parklane.home.ui.shop

class ShopPageLambda9 : Function0<Unit> {
    override fun invoke() {
    }
}
