/*
 * Wraps a placement step as a function of PlacementScope, so it can be passed wherever a placement
 * block is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.aboutApp.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintPlacement(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            // Runs the measurer's layout pass with this scope as receiver, placing the measurables
            // using the placeables in placeableMap.
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
