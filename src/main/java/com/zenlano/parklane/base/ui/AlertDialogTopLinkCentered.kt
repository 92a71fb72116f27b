/*
 * Constrains an element 16.dp below the parent's top edge and centers it horizontally, leaving its
 * width and bottom unconstrained.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * top.linkTo(parent.top, 16.dp) and centerHorizontallyTo(parent)
 */
object AlertDialogTopLinkCentered : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo (constrainAs.parent.top, 16.dp)
        constrainAs.centerHorizontallyTo (constrainAs.parent)
    }
}
