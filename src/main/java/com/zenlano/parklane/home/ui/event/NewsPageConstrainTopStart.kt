/*
 * Constraint block pinning a composable to the parent's top start corner.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

val NewsPageConstrainTopStart: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
