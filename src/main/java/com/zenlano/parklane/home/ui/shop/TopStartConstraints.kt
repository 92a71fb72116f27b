/*
 * Constraint block that pins a child to the parent's top edge, 20 dp in from its start edge, and
 * leaves its size at the default.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

private object TopStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
