@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.viewModel

// Retry action that reloads the coupons
class CouponsLambda2(val model: HomeViewModel) : Function0<Unit> {
    /**
     * Holds the given HomeViewModel and calls it on every invoke.
     */
    override fun invoke() {
        model.getCoupons_2()
    }
}
