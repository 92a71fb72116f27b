/*
 * Constraint block anchoring the end edge to the parent's end, with vertical centring on the
 * parent.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

private object AccountManageEndConstraint3: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        centerVerticallyTo(parent)
    }
}
