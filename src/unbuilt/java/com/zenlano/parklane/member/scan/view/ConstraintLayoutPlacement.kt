/*
 * Places a ConstraintLayout's children: the measurables and the placeables map from the measure
 * pass go to the measurer's performLayout inside the placement scope.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: Map<Measurable, Placeable>
) : Placeable.PlacementScope.() -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeables)
        }
    }
}
