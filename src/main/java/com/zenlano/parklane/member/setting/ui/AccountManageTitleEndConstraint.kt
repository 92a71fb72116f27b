/*
 * Pins the end edge to the parent's end, but centres vertically on the given title reference
 * rather than the parent.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AccountManageTitleEndConstraint(private val tvTitle: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        centerVerticallyTo(tvTitle)
        // With top and bottom linked to the title, this stretches the height to match it.
        height = Dimension.fillToConstraints
    }
}
