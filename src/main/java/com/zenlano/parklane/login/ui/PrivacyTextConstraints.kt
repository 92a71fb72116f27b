/*
 * Stacks a composable 16 dp above the privacy text reference and centers it horizontally.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PrivacyTextConstraints(
    private val tvPrivacy: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(tvPrivacy.top, margin = 16.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // fillToConstraints makes the width span the parent edges set by centering, instead of
        // wrapping the content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
