/*
 * Places an element 20 dp below the element referenced by clEmail and centers it horizontally in
 * the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RegisterAccountBelowEmailConstraints constructor(private val clEmail: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(clEmail.bottom, margin = 20.dp)
        scope.centerHorizontallyTo(scope.parent)
        // fillToConstraints stretches the width between the parent's start and end, which
        // centerHorizontallyTo has just linked.
        scope.width = Dimension.fillToConstraints
    }
}
