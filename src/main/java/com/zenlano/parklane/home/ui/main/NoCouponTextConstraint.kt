/*
 * Constraint lambda for Compose ConstraintLayout that places an element directly beneath imageRef,
 * with no gap, centred across the parent's width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NoCouponTextConstraint(
    private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(imageRef.bottom)
        ref.centerHorizontallyTo(ref.parent)
    }
}
