/*
 * Places a composable 2 dp after the given text reference's end, centred vertically in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstrainAfterTextView(
    tv: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(tv.end, 2.dp)
    centerVerticallyTo(parent)
}
