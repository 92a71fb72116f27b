/*
 * Runs the placement step of a constraint layout by passing the measured placeables to the
 * measurer, which places them within the given placement scope.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * As a function of PlacementScope, an instance can be passed directly as a layout's placement
 * block.
 */
class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Positions each measurable using its Placeable from placeableMap; measurer decides the
     * coordinates.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope declared inside the measurer, so
        // with(measurer) brings it into reach and scope becomes its receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
