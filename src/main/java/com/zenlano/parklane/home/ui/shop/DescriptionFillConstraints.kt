/*
 * Stateless constraint block that pins a child 20 dp below the parent's top edge and centers it
 * horizontally.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

private object DescriptionFillConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 20.dp)
            centerHorizontallyTo(parent)
            // Width stretches between the horizontal anchors, so it fills the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
