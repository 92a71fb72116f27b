/*
 * Places a child 32dp below the ivClose reference and 20dp in from the parent's start edge. No
 * width is set here, so the child keeps its own size.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainCloseIcon(private val ivClose: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
	override fun invoke(layout: ConstrainScope) {
		layout.top.linkTo(ivClose.bottom, margin = 32.dp)
		layout.start.linkTo(layout.parent.start, 20.dp)
	}
}
