/*
 * Extension helpers the constraint objects share, for centering on the parent and setting both
 * dimensions to fillToConstraints.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

fun ConstrainScope.centerToParent() {
    centerTo(parent)
}

fun ConstrainScope.fillBothDimensions(dim: Dimension.Companion) {
    width = dim.fillToConstraints
    height = dim.fillToConstraints
}
