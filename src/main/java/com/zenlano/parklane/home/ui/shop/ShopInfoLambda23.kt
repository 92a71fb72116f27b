/*
 * A Function0 that returns the constant 10 on every call.
 */
package com.zenlano.parklane.home.ui.shop

class ShopInfoLambda23 : Function0<Int> {
    override fun invoke(): Int = 10
}
