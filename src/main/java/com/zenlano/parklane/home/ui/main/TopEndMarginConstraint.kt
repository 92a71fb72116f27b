/*
 * Insets an element 4dp from both the top edge and the end edge of its parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopEndMarginConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 4.dp)
        scope.end.linkTo(scope.parent.end, 4.dp)
    }
}
