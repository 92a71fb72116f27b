/*
 * Constraint block that pins an element's top directly to the bottom of the given reference, with
 * no margin, and centers it horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SearchPageBelowConstraint(
    private val iv: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(iv.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
