package com.zenlano.parklane.login.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Places the element 16.dp below [tag], centered horizontally and filling the width. */
class OobeBelowTag(private val tag: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the top is linked, so the vertical position follows tag's bottom edge.
        scope.top.linkTo(tag.bottom, margin = 16.dp)
        scope.centerHorizontallyTo(scope.parent)
        // Filling the width works because both horizontal sides link to the parent.
        scope.width = Dimension.fillToConstraints
    }
}
