/*
 * Constraint block that stacks a child 16 dp below a reference, centred in the parent and
 * stretched to its width.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BelowReferenceFillWidth(
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(reference.bottom, 16.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Without fillToConstraints the child would keep its own measured width and only be
        // centred.
        constrainAs.width = Dimension.fillToConstraints
    }
}
