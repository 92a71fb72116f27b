/*
 * Constraint block for a Compose ConstraintLayout that places a child 20 dp below a title
 * reference and centers it horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

private class ContentBelowTitleConstraints(private val tvTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(tvTitle.bottom, margin = 20.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints spans the width between the start and end anchors that
            // centerHorizontallyTo sets, so the child takes the parent's full width.
            width = Dimension.fillToConstraints
        }
    }
}
