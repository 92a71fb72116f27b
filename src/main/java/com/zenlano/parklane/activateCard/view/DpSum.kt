/*
 * Adds two Dp amounts and returns the raw float, e.g. 12 + 20 gives 32.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp

object DpSum {
	fun sum(a: Float, b: Float) : Float {
		val sum = a.dp + b.dp
		return sum.value
	}
}
