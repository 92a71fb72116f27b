package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint block that applies no constraints.
 */
internal object CenterConstraint : (ConstrainScope) -> Unit {
    /**
     * Adds nothing, so the element gets no links to parent or siblings.
     */
    override fun invoke(constraintScope: ConstrainScope) {
    }
}
