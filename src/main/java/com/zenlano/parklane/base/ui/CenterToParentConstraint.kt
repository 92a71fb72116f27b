package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

// Constraint block that centers a constrained reference in its parent
val CenterToParentConstraint: ConstrainScope.() -> Unit = {
    centerTo(parent)
}
