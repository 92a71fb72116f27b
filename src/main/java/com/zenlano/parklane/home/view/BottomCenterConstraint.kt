/*
 * Pins a composable to the parent's bottom. Its start and end link to the parent, so
 * fillToConstraints stretches it to the parent's full width.
 */
package com.zenlano.parklane.home.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomCenterConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val cv = constrainAs
        cv.bottom.linkTo(constrainAs.parent.bottom)
        cv.centerHorizontallyTo(constrainAs.parent)
        cv.width = Dimension.fillToConstraints
    }
}
