/*
 * Shared constraint block that pins the element to the parent's top edge, 8 dp in from the
 * parent's end.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, 8.dp)
        }
    }
}
