/*
 * Turns a measurer's placement step into a function value. Invoking it with a placement scope lays
 * out the measurables using their already measured placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlaceHolderConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // with makes the measurer the dispatch receiver for performLayout, and the placement scope
        // is its extension receiver.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
