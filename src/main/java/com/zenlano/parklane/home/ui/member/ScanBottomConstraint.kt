/*
 * Fills the area under the referenced element: the child is linked vertically between that
 * element's bottom and the parent's bottom, and centred horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ScanBottomConstraint(
    private val ivScan: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            top = ivScan.bottom,
            bottom = constrainAs.parent.bottom
        )
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // The horizontal centring links both start and end to the parent, so fillToConstraints
        // stretches the width to the parent's full width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
