/*
 * Placement block handed to layout(): when Compose places the children, it passes the scope to the
 * measurer's performLayout along with the placeables collected during measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
):(Placeable.PlacementScope) -> Unit {
    /**
     * Relies on measurement having already filled placeableMap, which it shares with
     * ConstraintMeasurePolicy.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.run {
            placementScope.performLayout(
                measurables = measurables,
                placeableMap = placeableMap
            )
        }
    }
}
