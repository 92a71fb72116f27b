/*
 * Aligns a composable's end 12 dp before the start of the filter reference, and centres it
 * vertically in the parent rather than on the filter.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SecondaryFilterLeadingConstraint(private val ivFilter: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(ivFilter.start, margin = 12.dp)
            centerVerticallyTo(parent)
        }
    }
}
