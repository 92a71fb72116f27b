/*
 * Placement callback that lays out children through Measurer2, using a placeable map filled during
 * an earlier measure pass, so it must run after that measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class NewsAreaConstraintPlacement(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope?, Unit> {
	override fun invoke(scope: Placeable.PlacementScope?) {
		// scope must be non-null; placement uses the placeables filled in during measurement.
		with(measurer) { scope!!.performLayout(measurables, placeableMap) }
	}
}
