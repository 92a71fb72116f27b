/*
 * Anchors a composable's top 2.dp below the title's bottom and its start 20.dp from the parent's
 * start, mirroring BottomAboveTitleConstraints.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBelowTitleConstraints(private val tvTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom, margin = 2.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
    }
}
