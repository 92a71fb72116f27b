/*
 * Puts a child 20dp under the tvTitle reference, centers it across the parent and fills the width
 * between its start and end links. tvTitle must belong to the same ConstraintLayout.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTitleBelow(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
	override fun invoke(layout: ConstrainScope) {
		layout.top.linkTo(tvTitle.bottom, margin = 20.dp)
		layout.centerHorizontallyTo(layout.parent)
		layout.width = Dimension.fillToConstraints
	}
}
