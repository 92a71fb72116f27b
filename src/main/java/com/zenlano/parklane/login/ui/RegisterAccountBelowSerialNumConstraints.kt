/*
 * Puts an element at the parent's start edge, 4 dp below the element referenced by edtSerialNum.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RegisterAccountBelowSerialNumConstraints constructor(private val edtSerialNum: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // No width is set and no end edge is linked, so the element keeps its default width and is
        // not centered.
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(edtSerialNum.bottom, margin = 4.dp)
    }
}
