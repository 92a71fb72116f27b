/*
 * Constraint block that pins an element's bottom to a horizontal barrier below the inputs and
 * centers it horizontally in the parent. The gap is 16dp while pwdIsRegex is true and 4dp
 * otherwise.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class PasswordBarrierConstraint(
    private val inputBottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val pwdIsRegex: MutableState<Boolean>
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(inputBottomBarrier, margin = if (pwdIsRegex.value) 16.dp else 4.dp)
        centerHorizontallyTo(parent)
    }
}
