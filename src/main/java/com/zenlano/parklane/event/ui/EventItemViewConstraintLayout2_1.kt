/*
 * Runs as a layout's placement block: with the Measurer2 in scope, it calls performLayout on the
 * placement scope with the measurables and the map from each one to its Placeable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class EventItemViewConstraintLayout2_1(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeableScope: Placeable.PlacementScope) {
        with(measurer) { placeableScope.performLayout(measurables, placeableMap) }
    }
}
