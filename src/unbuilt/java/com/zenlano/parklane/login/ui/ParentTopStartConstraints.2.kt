/*
 * Pins a view to the parent's top-start corner with zero margins; as an object it holds no state
 * and is shared.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, 0.dp)
            start.linkTo(parent.start, 0.dp)
        }
    }
}
