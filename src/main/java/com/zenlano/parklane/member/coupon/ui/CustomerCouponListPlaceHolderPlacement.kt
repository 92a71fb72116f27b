/*
 * Placement step for a constraint layout that positions the measured children inside a placement
 * scope, using placeables already produced for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CustomerCouponListPlaceHolderPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called on the measurer, so with(measurer) brings it into scope together
        // with the placement scope receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
