/*
 * Places an element 16dp below the btnConfirm reference and centres it horizontally in the parent,
 * applied by passing the constrain scope to invoke.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DateWheelConfirmConstraints(private val btnConfirm: ConstrainedLayoutReference) {
    operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(btnConfirm.bottom, 16.dp)
            centerHorizontallyTo(parent)
        }
    }
}
