/*
 * Does nothing when invoked; fits wherever a no-argument callback is required.
 */
package com.zenlano.parklane.coupon.viewModel

class PlacesEmptyAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
