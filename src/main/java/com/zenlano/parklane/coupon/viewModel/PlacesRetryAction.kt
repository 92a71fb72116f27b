/*
 * Invoking it calls getPlaces on the held view model, as a callback.
 */
package com.zenlano.parklane.coupon.viewModel

class PlacesRetryAction(private val model: CouponListViewModel) : () -> Unit {
    override fun invoke() {
        model.getPlaces()
    }
}
