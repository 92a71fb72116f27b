/*
 * Placement block that asks the measurer to place the measurables using the placeables recorded in
 * the map. It relies on a preceding measure pass having filled that map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CouponInfoActivityViewLambda38ConstraintLayout21(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
