/*
 * Anchors a child to the parent's top with no margin, centers it horizontally and fills the width
 * its constraints allow.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainTopCenterFill : (ConstrainScope) -> Unit {
	override fun invoke(layout: ConstrainScope) {
		layout.top.linkTo(layout.parent.top)
		layout.centerHorizontallyTo(layout.parent)
		layout.width = Dimension.fillToConstraints
	}
}
