/*
 * This is the placement step of a constraint layout. Measurer2 lays out the measurables using the
 * Placeables it reads from the shared placeableMap.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension of Measurer2, so it can only be called with the
        // measurer as an extra receiver.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
