/*
 * Centres a composable horizontally in its parent and leaves its vertical placement unconstrained.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope

internal val CenterHorizontalConstraints: ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
}
