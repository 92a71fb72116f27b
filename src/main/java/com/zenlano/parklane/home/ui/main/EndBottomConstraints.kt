/*
 * Pins the constrained element to its parent's end and to the parent's bottom, with a 12.dp bottom
 * margin.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object EndBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, 12.dp)
        }
    }
}
