/*
 * Constraint block that places a composable 4 dp below the given reference, centered in the parent
 * and widened to span it. It matches BirthdayLabelConstraints rule for rule.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class GenderLabelConstraints(
    private val tvGender: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(tvGenderEdtRef: ConstrainScope) {
        tvGenderEdtRef.top.linkTo(tvGender.bottom, margin = 4.dp)
        tvGenderEdtRef.centerHorizontallyTo(tvGenderEdtRef.parent)
        tvGenderEdtRef.width = Dimension.fillToConstraints
    }
}
