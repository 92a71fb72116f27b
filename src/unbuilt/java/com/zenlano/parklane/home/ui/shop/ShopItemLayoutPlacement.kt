/*
 * A placement lambda that runs the measurer's performLayout inside the given placement scope. It
 * uses the stored measurables and their non-null placeables.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ShopItemLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(measurer) {
            p1.performLayout(measurables, placeableMap)
        }
    }
}
