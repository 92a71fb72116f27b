/*
 * Places a composable directly below the ivFilter reference, with its top linked to that
 * reference's bottom with no margin, and centers it horizontally on that reference.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FilterBottomConstraint(
    private val ivFilter: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(ivFilter.bottom)
            centerHorizontallyTo(ivFilter)
        }
    }
}
