/*
 * A no-argument callback whose invocation does nothing at all.
 */
package com.zenlano.parklane.home.ui.main

class CouponAreaSyntheticLambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
