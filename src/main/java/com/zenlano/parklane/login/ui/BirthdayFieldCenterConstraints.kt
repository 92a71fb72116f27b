/*
 * Constraint block that gives a composable exactly the area of the referenced birthday field.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayFieldCenterConstraints(
    private val edtBirthday: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(buttonRef: ConstrainScope) {
        buttonRef.centerTo(edtBirthday)
        // centerTo links all four edges to the reference, so filling to constraints in both
        // dimensions makes the size equal its bounds.
        buttonRef.width = Dimension.fillToConstraints
        buttonRef.height = Dimension.fillToConstraints
    }
}
