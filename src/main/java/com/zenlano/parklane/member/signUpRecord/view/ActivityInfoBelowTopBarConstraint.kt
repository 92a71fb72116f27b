/*
 * Makes the activity-info area fill the space from the given top bar's bottom down to the parent's
 * bottom, centred and stretched across the parent's width.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ActivityInfoBelowTopBarConstraint(private val topBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            linkTo(topBar.bottom,parent.bottom)
            centerHorizontallyTo(parent)
            // Both sizes use fillToConstraints, so the area takes exactly the span between its
            // linked edges.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
