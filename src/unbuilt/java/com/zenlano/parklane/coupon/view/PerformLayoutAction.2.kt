/*
 * Placement block passed to layout(). It places each measurable with the Placeable recorded for it
 * during measurement, through Measurer2's performLayout extension on PlacementScope.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PerformLayoutAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(measurer) { p1.performLayout(measurables, placeableMap) }
    }
}
