/*
 * Acts as a placement lambda for the card number row that hands the scope, measurables and
 * placeable map to the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CardNumMeasureBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The with block brings the measurer into scope because performLayout is an extension on
        // PlacementScope that is only reachable there.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
