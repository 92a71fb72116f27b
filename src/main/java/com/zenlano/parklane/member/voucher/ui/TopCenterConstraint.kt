/*
 * Constraint lambda that pins a child's top to the parent's top and centres it horizontally,
 * leaving its width unset.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
