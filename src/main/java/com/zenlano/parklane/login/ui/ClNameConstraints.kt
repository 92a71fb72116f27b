/*
 * Same rule as ClBirthdayConstraints, anchored to a different reference: 20 dp below it, centered
 * horizontally in the parent, full width.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ClNameConstraints(
    private val clName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(clNameRef: ConstrainScope) {
        clNameRef.top.linkTo(clName.bottom, margin = 20.dp)
        clNameRef.centerHorizontallyTo(clNameRef.parent)
        // Without fillToConstraints the width would not stretch between the parent links.
        clNameRef.width = Dimension.fillToConstraints
    }
}
