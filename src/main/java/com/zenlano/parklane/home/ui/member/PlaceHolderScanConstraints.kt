/*
 * Puts a child's top 8dp below the parent's top and its end against ivScan's start. The child
 * therefore sits just before that reference, with no gap between them.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PlaceHolderScanConstraints(
    private val ivScan: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 8.dp)
        constrainScope.end.linkTo(ivScan.start)
    }

}
