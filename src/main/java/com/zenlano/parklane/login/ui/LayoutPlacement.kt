/*
 * Performs the placement step of a constraint layout as a PlacementScope callback, positioning the
 * measurables from the placeables that the measure pass stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is reached with measurer as receiver because it is not imported and is
        // declared within Measurer2.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
