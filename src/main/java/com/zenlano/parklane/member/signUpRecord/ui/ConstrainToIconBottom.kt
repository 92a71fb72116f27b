/*
 * Shares the icon's start edge, and its bottom links to the icon's bottom with a -16 dp margin.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstrainToIconBottom(
    iv: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(iv.start)
    bottom.linkTo(iv.bottom, -16.dp)
}
