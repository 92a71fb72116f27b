/*
 * Builds a constraint block that pins a composable to its parent's top-start corner.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope

typealias TopStartConstraints =
        ConstrainScope.() -> Unit

fun TopStartConstraints(): TopStartConstraints = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
