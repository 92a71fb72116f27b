/*
 * Constraint block that puts an element 20.dp from the parent's start, below vertical center.
 */
package com.zenlano.parklane.login.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object OobeStartAlign : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // A bias of 0.66 puts it two-thirds down the free vertical space.
        scope.centerVerticallyTo(scope.parent, 0.66f)
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
    }
}
