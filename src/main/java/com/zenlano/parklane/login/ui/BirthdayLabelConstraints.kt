/*
 * Constraint block that puts a composable 4 dp under the given reference and stretches it across
 * the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayLabelConstraints(
    private val tvBirthday: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(tvBirthdayEdtRef: ConstrainScope) {
        tvBirthdayEdtRef.top.linkTo(tvBirthday.bottom, margin = 4.dp)
        tvBirthdayEdtRef.centerHorizontallyTo(tvBirthdayEdtRef.parent)
        // fillToConstraints makes the width span the start and end links that centerHorizontallyTo
        // set, so here it is the parent's full width.
        tvBirthdayEdtRef.width = Dimension.fillToConstraints
    }
}
