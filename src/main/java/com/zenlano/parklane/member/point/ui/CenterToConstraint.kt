/*
 * Constraint lambda that centres its composable both horizontally and vertically on the clFunc
 * reference instead of the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterToConstraint(
    private val clFunc: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerTo(clFunc)
    }
}
