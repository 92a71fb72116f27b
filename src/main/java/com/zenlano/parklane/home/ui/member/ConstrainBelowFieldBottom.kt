/*
 * Places a composable 20 dp in from the parent's start edge, with its top 4 dp below the
 * referenced element's bottom; width and height are left unset.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowFieldBottom(
    private val edt: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
        scope.top.linkTo(edt.bottom, margin = 4.dp)
    }
}
