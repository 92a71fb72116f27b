package com.zenlano.parklane.login.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Centers the element in its parent and stretches it to fill the constraints. */
val OobeFillCenter1: ConstrainScope.() -> Unit = {
    centerTo(parent)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
