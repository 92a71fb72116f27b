/*
 * Placement block for the nested layout: within the given PlacementScope it asks the Measurer2 to
 * position the measurables using the Placeables recorded during measurement.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import kotlin.Unit

class ConstraintLayoutPlacement (
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
