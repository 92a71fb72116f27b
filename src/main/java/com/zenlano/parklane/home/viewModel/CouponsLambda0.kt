@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.viewModel

// Retry action that reloads the coupons
class CouponsLambda0(val model: HomeViewModel) : Function0<Unit> {
    /**
     * Keeps the view model reachable while this action is held.
     */
    override fun invoke() {
        model.getCoupons_2()
    }
}
