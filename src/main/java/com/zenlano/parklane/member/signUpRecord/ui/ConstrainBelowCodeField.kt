/*
 * Places a composable 20 dp below the code field, centred horizontally, with its width stretched
 * between the parent's start and end edges.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainBelowCodeField(
    edt: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(edt.bottom, 20.dp)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}
