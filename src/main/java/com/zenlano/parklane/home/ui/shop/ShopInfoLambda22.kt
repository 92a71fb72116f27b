/*
 * A Function0 that returns the constant 9 on every call.
 */
package com.zenlano.parklane.home.ui.shop

class ShopInfoLambda22 : Function0<Int> {
    override fun invoke(): Int = 9
}
