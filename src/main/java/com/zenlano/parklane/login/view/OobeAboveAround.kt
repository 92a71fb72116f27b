package com.zenlano.parklane.login.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Places the element 16.dp above [around], centered horizontally and filling the width. */
class OobeAboveAround(private val around: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the bottom is linked, so the element sits above around and grows upward.
        scope.bottom.linkTo(around.top, margin = 16.dp)
        scope.centerHorizontallyTo(scope.parent)
        // Filling the width works because both horizontal sides link to the parent.
        scope.width = Dimension.fillToConstraints
    }
}
