/*
 * Pins an element to the parent's top edge and sets its width to fill its constraints, without any
 * horizontal centering.
 */
package com.zenlano.parklane.member.setting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class TopFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.width = Dimension.fillToConstraints
    }
}
