/*
 * Constraint block that anchors the tab row to the parent's top-start corner and leaves its size
 * at the default.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

object NewsViewTabConstraint : (ConstrainScope) -> Unit {
    override fun invoke(value: ConstrainScope) {
        with(value) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
