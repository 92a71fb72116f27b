/*
 * Constraint block that pins a ConstraintLayout child to its parent's end edge, 12 dp above the
 * parent's bottom.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object EndBottomConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = 12.dp)
        }
    }

}
