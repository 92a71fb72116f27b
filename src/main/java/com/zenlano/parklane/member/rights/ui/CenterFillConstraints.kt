/*
 * Centres a composable in its parent and stretches both width and height to fill the parent's
 * bounds.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val CenterFillConstraints: ConstrainScope.() -> Unit = {
    centerTo(parent)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
