/*
 * Places each child once measurement is done: the measurer's performLayout gets the measurables
 * and the placeable map that performMeasure filled in the measure policy, so it must follow that
 * call in the same pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CouponInfoPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: Map<Measurable, Placeable>): (Placeable.PlacementScope) -> Unit {

    /**
     * 진짜로 배치하는 단계
     */
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(
                measurables,
                placeableMap as MutableMap<Measurable, Placeable>
            )
        }
    }
}
