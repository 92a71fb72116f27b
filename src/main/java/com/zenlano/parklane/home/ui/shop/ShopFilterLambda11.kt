/*
 * Takes no arguments and returns Unit without doing any work.
 */
package com.zenlano.parklane.home.ui.shop

class ShopFilterLambda11 : Function0<Unit> {
    override fun invoke() {
    }
}
