/*
 * Placement callback that delegates to the ConstraintLayout measurer to position the measured
 * children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class NewsActivityItemLayoutAction(val measurer: Measurer2, val measurables: List<Measurable>, val placeableMap: Map<Measurable, Placeable>): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // with(measurer) brings the measurer into scope so its PlacementScope extension
        // performLayout can place each measurable from the placeable map.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
