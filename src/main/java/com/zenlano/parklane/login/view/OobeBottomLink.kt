/*
 * Constraint block that pins an element 40.dp above its parent's bottom edge, centered
 * horizontally.
 */
package com.zenlano.parklane.login.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object OobeBottomLink : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 40.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
