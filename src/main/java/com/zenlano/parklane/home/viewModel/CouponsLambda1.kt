@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.viewModel

// Retry action that reloads the coupons
class CouponsLambda1(val model: HomeViewModel) : Function0<Unit> {
    /**
     * Each invocation calls getCoupons_2 again; nothing prevents repeated calls.
     */
    override fun invoke() {
        model.getCoupons_2()
    }
}
