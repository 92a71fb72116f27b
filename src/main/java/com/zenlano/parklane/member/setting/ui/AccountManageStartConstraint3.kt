/*
 * Constraint block anchoring the start edge to the parent's start, with vertical centring on the
 * parent.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

private object AccountManageStartConstraint3: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        centerVerticallyTo(parent)
    }
}
