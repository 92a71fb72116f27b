/*
 * Wraps a measurer's layout step as a placement block that positions the given measurables using
 * the shared placeable map.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Runs after performMeasure has filled placeableMap for the same measurables list.
 */
class ChangeAddressPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>): Placeable.PlacementScope.() -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Uses both the measurer and the placement scope as receivers, so the measured placeables
        // are placed within this scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
