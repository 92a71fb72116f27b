/*
 * Constraint block that pins the confirm text 16 dp below its parent's top and 20 dp in from its
 * end.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConfirmTextConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 16.dp)
            end.linkTo(parent.end, 20.dp)
        }
    }
}
