/*
 * Stateless constraint block that anchors an element to the parent's top edge and centers it
 * horizontally.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

object SearchPageCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
