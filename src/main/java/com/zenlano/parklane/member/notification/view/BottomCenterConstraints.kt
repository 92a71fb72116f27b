/*
 * Builds a constraint block that centers a composable horizontally in its parent and holds it 16dp
 * above the parent's bottom.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

typealias BottomCenterConstraints =
        ConstrainScope.() -> Unit

fun BottomCenterConstraints(): BottomCenterConstraints = {
    centerHorizontallyTo(parent)
    bottom.linkTo(parent.bottom,16.dp)
}
