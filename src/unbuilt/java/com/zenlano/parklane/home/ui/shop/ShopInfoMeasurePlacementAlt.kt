/*
 * Behaves the same as ShopInfoMeasurePlacement: inside the placement scope it passes the
 * measurables and their placeables to Measurer2.performLayout. The map has to come from the same
 * measure pass as the measurables.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ShopInfoMeasurePlacementAlt(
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
