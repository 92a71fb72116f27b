/*
 * A reusable constraint block that pins a composable to its parent's top edge and to its parent's
 * end edge, with an 8 dp end margin.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

@Suppress("FunctionName", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
    object TopEndConstraint : Function1<ConstrainScope, Unit> {
        override fun invoke(scope: ConstrainScope) {
            scope.top.linkTo(scope.parent.top)
            scope.end.linkTo(scope.parent.end, margin = Dp(8f))
        }
    }
