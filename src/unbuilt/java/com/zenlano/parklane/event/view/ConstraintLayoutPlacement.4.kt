/*
 * Places the children of a constraint layout during the placement phase, using the placeables that
 * the measure pass stored in placeableMap.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : ((Placeable.PlacementScope) -> Unit) {
    override fun invoke(receiver: Placeable.PlacementScope) {
        with(measurer) { receiver.performLayout(measurables, placeableMap) }
    }
}
