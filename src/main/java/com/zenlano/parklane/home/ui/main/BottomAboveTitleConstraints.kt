/*
 * Anchors a composable's bottom 2.dp above the title's top and its start 20.dp in from the
 * parent's start, leaving width and end unconstrained.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomAboveTitleConstraints(private val tvTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(tvTitle.top, margin = 2.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
    }
}
