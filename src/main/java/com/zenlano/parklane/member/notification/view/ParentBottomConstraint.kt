/*
 * Constraint object pinning a composable 8 dp above the parent's bottom, centred horizontally;
 * width is left to the composable's own size.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** 約束元件位於父元件 bottom 之上 */
internal object ParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom, 8.dp)
        }
    }
}
