/*
 * Placement block for the measured children: it runs the measurer's performLayout inside the
 * placement scope, using the placeables that the measure pass collected for each measurable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class TimeFilterPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap : Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
