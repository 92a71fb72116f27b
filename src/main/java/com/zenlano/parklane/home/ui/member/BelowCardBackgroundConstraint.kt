/*
 * Positions a composable 32 dp beneath the card background and centers it horizontally in the
 * parent, not on the background, so the parent's width decides its horizontal position.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowCardBackgroundConstraint(private val ivCardBackground: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivCardBackground.bottom, margin = 32.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
