/*
 * Works the same as ImageBottomEndConstraint: it links the constrained element's bottom and end to
 * ivContent's bottom and end.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageBottomEndConstraintAlt(
    private val ivContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(ivContent.bottom)
            end.linkTo(ivContent.end)
        }
    }
}
