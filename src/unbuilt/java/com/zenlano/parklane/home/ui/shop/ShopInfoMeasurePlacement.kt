/*
 * Placement block that runs Measurer2.performLayout in the placement scope with the measurables
 * and the placeable map filled during the matching measure pass, so children are placed at the
 * positions that pass computed.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ShopInfoMeasurePlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Placeable.PlacementScope.() -> Unit {
    override fun invoke(
        placementScope: Placeable.PlacementScope,
    ) {
        with(measurer) {
            placementScope.performLayout(
                measurables,
                placeableMap,
            )
        }
    }
}
