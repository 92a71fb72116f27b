/*
 * Asks the home view model to reload the coupons whenever invoked.
 */
package com.zenlano.parklane.home.view

class CouponsRefreshAction(
    private val activity: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.getCoupons()
    }
}
