/*
 * Constrain block that puts a composable's top 20 dp below the bottom of the point reference and
 * its start on the parent's start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ErrorInfoBelowPointConstraint(private val cPoint: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(cPoint.bottom, 20.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
