/*
 * Constraint block that stacks a composable 20 dp below the given reference and stretches it to
 * the parent's width. That is a wider gap than the 4 dp used by the label constraints.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ClBirthdayConstraints(
    private val clBirthday: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(clBirthdayRef: ConstrainScope) {
        clBirthdayRef.top.linkTo(clBirthday.bottom, margin = 20.dp)
        clBirthdayRef.centerHorizontallyTo(clBirthdayRef.parent)
        clBirthdayRef.width = Dimension.fillToConstraints
    }
}
