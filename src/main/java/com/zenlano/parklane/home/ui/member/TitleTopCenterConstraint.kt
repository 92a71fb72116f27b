/*
 * Sets a composable 28 dp below the card background's top edge and centers it horizontally on that
 * background, so it sits inside the card.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleTopCenterConstraint(private val ivCardBackground: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivCardBackground.top, margin = 28.dp)
        constrainAs.centerHorizontallyTo(ivCardBackground)
    }
}
