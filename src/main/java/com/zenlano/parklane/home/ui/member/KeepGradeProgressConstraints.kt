/*
 * Constrain block that pins a marker along the bar at a fractional position.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class KeepGradeProgressConstraints(
    private val pBar: ConstrainedLayoutReference,
    private val keepGradeProgress: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // keepGradeProgress is the horizontal bias along pBar: 0f puts it at the start, 0.5f
        // centered, 1f at the end.
        constrainAs.centerHorizontallyTo(pBar, keepGradeProgress)
        constrainAs.centerVerticallyTo(pBar)
    }

}
