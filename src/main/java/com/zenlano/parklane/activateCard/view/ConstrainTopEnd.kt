/*
 * Pins a child to the parent's top-end corner with no margins and no width setting.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopEnd : (ConstrainScope) -> Unit {
	override fun invoke(layout: ConstrainScope) {
		layout.top.linkTo(layout.parent.top)
		layout.end.linkTo(layout.parent.end)
	}
}
