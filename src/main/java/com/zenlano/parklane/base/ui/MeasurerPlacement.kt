/*
 * Wraps a Measurer2 layout pass as a placement lambda, so the measured measurables are placed
 * later within a Placeable.PlacementScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MeasurerPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The placeableMap must already hold the placeables produced during measurement for these
        // measurables.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
