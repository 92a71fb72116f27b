/*
 * Constrains an element to sit 8.dp below the title text, centered horizontally in the parent.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * top.linkTo(titleText.bottom, 8.dp), centerHorizontallyTo(parent), width = Dimension.fillToConstraints
 */
class AlertDialogMessageAnchor(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo (titleText.bottom, 8.dp)
        constrainAs.centerHorizontallyTo (constrainAs.parent)
        // fillToConstraints makes the width span the start and end anchors set by the centering,
        // instead of wrapping the content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
