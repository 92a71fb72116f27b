/*
 * Singleton constraint block that pins a composable 64 dp above the parent's bottom edge and
 * centres it horizontally.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomCenterConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 64.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
