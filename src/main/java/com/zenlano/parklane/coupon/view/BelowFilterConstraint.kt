/*
 * Places a composable directly beneath the filter reference with no gap and centres it
 * horizontally on that reference, for use with constrainAs.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowFilterConstraint(private val ivFilter: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(ivFilter.bottom)
            centerHorizontallyTo(ivFilter)
        }
    }
}
