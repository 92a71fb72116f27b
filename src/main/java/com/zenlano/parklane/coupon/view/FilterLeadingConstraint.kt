/*
 * Places a composable beside the filter reference, with its end 12 dp before the filter's start,
 * and centres it vertically in the parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FilterLeadingConstraint(private val ivFilter: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(ivFilter.start, margin = 12.dp)
            centerVerticallyTo(parent)
        }
    }
}
