/*
 * Constraint block pinning a composable to the parent's end edge, centered vertically.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope

object EndAlignLayout : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
