/*
 * Places the children that a Measurer2 has measured: the measure policy passes in its own child
 * list and the placeable map it filled, and this block hands both to the measurer at layout time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CouponInfoPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> kotlin.Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
