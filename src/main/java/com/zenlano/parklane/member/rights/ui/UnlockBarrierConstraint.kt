/*
 * Constraint block that puts an element's top on the unLockTopBarrier anchor with no margin,
 * centred and full width in the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * unLockTopBarrier 顶对齐 / 水平居中 / 宽度填满。
 */
internal class UnlockBarrierConstraint(
    private val unLockTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(unLockTopBarrier)
            centerHorizontallyTo(parent)
            // The width spans the parent's start-to-end links set just above.
            width = Dimension.fillToConstraints
        }
    }
}
