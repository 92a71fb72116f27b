/*
 * Places a composable 20dp below the reference and centres it on the parent, with its width
 * stretched between the parent's start and end.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBelowReferenceConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(
                anchor = reference.bottom,
                margin = 20.dp
            )
            centerHorizontallyTo(parent)
            // In a 360dp-wide parent this gives a 360dp-wide child.
            width = Dimension.fillToConstraints
        }
    }
}
