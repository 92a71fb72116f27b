/*
 * Runs as the placement step of a layout: when invoked with a placement scope, it hands the stored
 * measurables and placeable map to the measurer's performLayout. The suppression lets the file
 * reference members that would otherwise be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CouponFilterLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called as an extension on the scope, so it needs the measurer as its
        // receiver context.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
