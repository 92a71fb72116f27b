/*
 * Constraint block pinning a composable to the parent's end edge, centered vertically.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

val NewsPageConstrainEndCenter: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    centerVerticallyTo(parent)
}
