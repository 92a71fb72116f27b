/*
 * Places a composable 24 dp below the date-time reference at the parent's start, the same
 * constraints as ConstrainBelowDateTime.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstrainBelowDateTimeCopy(
    clDateTime: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(clDateTime.bottom, 24.dp)
    start.linkTo(parent.start)
}
