/*
 * Puts a composable 12 dp under the title and centers it on the title's horizontal span, so its
 * horizontal position tracks the title's position.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTitleConstraint(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom, margin = 12.dp)
        constrainAs.centerHorizontallyTo(tvTitle)
    }
}
