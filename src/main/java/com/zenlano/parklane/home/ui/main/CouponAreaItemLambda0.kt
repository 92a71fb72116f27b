/*
 * Callback object whose invoke returns at once without doing anything.
 */
package com.zenlano.parklane.home.ui.main

class CouponAreaItemLambda0() : Function0<Unit> {
    constructor(index: Int) : this()

    override fun invoke() {
    }
}
