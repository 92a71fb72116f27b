/*
 * Shared constraint block that pins the element 12 dp above the parent's bottom and centers it
 * horizontally.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, 12.dp)
            centerHorizontallyTo(parent)
        }
    }
}
