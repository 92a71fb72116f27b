/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.zenlano.parklane.home.ui.shop

class ShopInfoLambda24 : Function0<Unit> {
    override fun invoke() {
    }
}
