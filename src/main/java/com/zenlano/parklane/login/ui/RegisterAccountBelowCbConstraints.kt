/*
 * Places an element 2 dp below the element referenced by cb and centers it horizontally in the
 * parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RegisterAccountBelowCbConstraints constructor(private val cb: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(cb.bottom, margin = 2.dp)
        scope.centerHorizontallyTo(scope.parent)
        // fillToConstraints stretches the width between the parent's start and end, which
        // centerHorizontallyTo has just linked.
        scope.width = Dimension.fillToConstraints
    }
}
