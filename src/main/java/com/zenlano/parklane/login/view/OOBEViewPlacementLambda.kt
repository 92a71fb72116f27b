/*
 * Runs the placement step for the measure policy. When invoked with a placement scope, it asks the
 * measurer to position each measurable using the placeables recorded during the same measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.view

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

internal class OOBEViewPlacementLambda(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
	override fun invoke(scope: Placeable.PlacementScope) {
		with(measurer) { scope.performLayout(measurables, placeableMap) }
	}
}
