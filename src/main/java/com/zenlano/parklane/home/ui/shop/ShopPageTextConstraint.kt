/*
 * Constraint lambda that puts an element just below the given reference, with its start and end
 * matched to that reference, so it is as wide as the reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ShopPageTextConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(reference.bottom)
        it.centerHorizontallyTo(reference)
        it.width = Dimension.fillToConstraints
    }
}
