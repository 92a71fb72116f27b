/*
 * Constraint block that pins a child 12dp above the parent's bottom, centers it horizontally and
 * stretches its width between its horizontal links.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainBottomCenter : (ConstrainScope) -> Unit {
	override fun invoke(layout: ConstrainScope) {
		layout.bottom.linkTo(layout.parent.bottom, margin = 12.dp)
		layout.centerHorizontallyTo(layout.parent)
		layout.width = Dimension.fillToConstraints
	}
}
