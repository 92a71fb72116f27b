/*
 * Constraint block that puts an element 20dp below clBenefit, centred horizontally in the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 在 clBenefit 下 20dp / 水平居中 / 宽度填满。
 */
internal class BelowBenefitFillConstraint(
    private val clBenefit: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(clBenefit.bottom, 20.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints stretches the width across the start and end links that
            // centerHorizontallyTo set, so the element spans the parent.
            width = Dimension.fillToConstraints
        }
    }
}
