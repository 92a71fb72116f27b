/*
 * Places a composable 20dp below the tv reference and centres it in the parent. Its start and end
 * link to the parent's edges, so fillToConstraints stretches it across the parent's full width.
 */
package com.zenlano.parklane.home.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTextConstraint(
    private val tv: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val lv = constrainAs
        lv.top.linkTo(tv.bottom, margin = 20.dp)
        lv.centerHorizontallyTo(constrainAs.parent)
        lv.width = Dimension.fillToConstraints
    }
}
