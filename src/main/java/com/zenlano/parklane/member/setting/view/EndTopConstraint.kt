/*
 * Pins an element to the parent's top-end corner, 8dp in from the end edge and with no top margin.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private data object EndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(parent.end, 8.dp)
            top.linkTo(parent.top)
        }
    }
}
