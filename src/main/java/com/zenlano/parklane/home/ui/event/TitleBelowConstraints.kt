/*
 * Places a reference 4dp below tvTitle's bottom edge, centered horizontally and stretched to the
 * parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleBelowConstraints(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The top constraint depends on tvTitle, so this reference moves down as the title grows
        // taller.
        constrainAs.top.linkTo(tvTitle.bottom, margin = 4.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
