/*
 * Constraint block, usable anywhere a (ConstrainScope) -> Unit is expected, that centers a child
 * on its parent and stretches it to the parent's full size.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CenterAndFillConstraint : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerTo(parent)
            // fillToConstraints sizes the child from the parent anchors that centerTo has just
            // linked.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
