/*
 * Packages a measurer and its measurement results as a placement function, so positioning runs
 * later, inside a placement scope.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places each child using the Placeable recorded in placeableMap during measurement.
 */
class ConstraintLayoutPlacement2(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Placeable.PlacementScope.() -> Unit {

    override fun Placeable.PlacementScope.invoke() {
        // with resolves performLayout on the measurer while this placement scope stays in reach.
        with(measurer) { performLayout(measurables, placeableMap) }
    }
}
