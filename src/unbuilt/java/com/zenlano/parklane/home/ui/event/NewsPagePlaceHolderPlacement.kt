/*
 * Placement step that lets the measurer position each measurable using the placeable already
 * measured for it in placeableMap.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class NewsPagePlaceHolderPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Placeable.PlacementScope.() -> Unit {
    override fun invoke(value: Placeable.PlacementScope) {
        with(measurer) {
            // performLayout comes from Measurer2 and is brought into reach by with(measurer).
            value.performLayout(measurables, placeableMap)
        }
    }
}
