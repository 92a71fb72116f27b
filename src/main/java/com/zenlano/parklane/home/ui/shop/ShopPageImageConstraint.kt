package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless object, so one instance serves every composition.
 */
object ShopPageImageConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // No constraints are applied to the image
    }
}
