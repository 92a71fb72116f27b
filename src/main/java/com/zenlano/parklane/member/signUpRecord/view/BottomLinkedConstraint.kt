/*
 * Constraint block that places a composable between the bottom of the reference tl and the
 * parent's bottom. It is centered horizontally, and both its width and height stretch to fill the
 * space those links define.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BottomLinkedConstraint(
    private val tl: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(tl.bottom, constrainAs.parent.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
