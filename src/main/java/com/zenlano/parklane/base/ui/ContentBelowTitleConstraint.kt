/*
 * Places an element 8dp under a referenced element, centered across the parent, with its width
 * filling the space between its horizontal links.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentBelowTitleConstraint(
    private val titleText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(titleText.bottom, margin = 8.dp)
            centerHorizontallyTo(parent)
            // The width stretches between the parent-centered start and end links instead of
            // wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
