/*
 * Function object that forwards each call to the wrapped callback.
 */
package com.zenlano.parklane.home.ui.main

class ViewMoreCouponHandler(
    private val viewMoreCouponAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewMoreCouponAction()
    }
}
