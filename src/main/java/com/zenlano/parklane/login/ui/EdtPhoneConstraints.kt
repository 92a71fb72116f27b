/*
 * Places a composable 20 dp above the referenced phone field's top edge and centers it
 * horizontally within the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EdtPhoneConstraints(
    private val edtPhone: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(edtPhone.top, margin = 20.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // The width stretches across the span between the horizontal anchors that centering sets.
        constrainAs.width = Dimension.fillToConstraints
    }
}
