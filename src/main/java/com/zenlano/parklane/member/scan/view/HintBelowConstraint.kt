/*
 * Places an element 4 dp below the bottom of the given hint reference and centers it horizontally,
 * so it moves down whenever the hint grows taller.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HintBelowConstraint(val hint: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(hint.bottom, margin = 4.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
