/*
 * Constraint lambda that places a composable 80 dp below the parent's top, centered horizontally,
 * keeping its own measured size.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopOfListConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, margin = 80.dp)
        centerHorizontallyTo(parent)
    }
}
