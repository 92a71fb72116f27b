/*
 * Constraint block that sets a child flush beneath the divider reference and centres it
 * horizontally in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BelowDividerFillWidth(
    private val divider: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(divider.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // fillToConstraints stretches the width between the parent's edges, so the child is
        // exactly as wide as the parent.
        constrainAs.width = Dimension.fillToConstraints
    }
}
