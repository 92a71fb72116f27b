/*
 * Same constraints as ConstrainBelowSignUpBarrier: top on the barrier, centred horizontally, width
 * stretched between the parent's start and end.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

fun ConstrainBelowSignUpBarrierInner(
    signUpTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
): ConstrainScope.() -> Unit = {
    top.linkTo(signUpTopBarrier)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}
