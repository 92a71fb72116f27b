/*
 * Placement step for a constraint layout that asks the measurer to position the measurables from
 * their measured placeables; the suppression gives access to library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        // The layout call is an extension defined inside the measurer, so it runs with the
        // measurer as receiver.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }

}
