/*
 * Constraint block that pins a child to its parent's end edge, centered vertically, at its own
 * size.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope

object EndAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
