/*
 * A single shared constraint block that pins a composable's end to the parent's end and centers it
 * vertically.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

object ParentEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
