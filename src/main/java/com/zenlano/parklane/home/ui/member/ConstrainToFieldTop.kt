/*
 * Places a composable 20 dp in from the parent's start edge, with its bottom 20 dp above the
 * referenced element's top.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToFieldTop(
    private val edt: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(edt.top, margin = 20.dp)
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
    }
}
