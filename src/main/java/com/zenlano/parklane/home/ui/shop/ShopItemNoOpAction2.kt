/*
 * A zero-argument function object whose invoke does nothing at all.
 */
package com.zenlano.parklane.home.ui.shop

class ShopItemNoOpAction2 : () -> Unit {
    override fun invoke() { }
}
