/*
 * Constrain block that aligns an element's bottom and end edges with ivContent's, placing the
 * element in that reference's bottom-end corner.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageBottomEndConstraint(private val ivContent: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(ivContent.bottom)
            end.linkTo(ivContent.end)
        }
    }
}
