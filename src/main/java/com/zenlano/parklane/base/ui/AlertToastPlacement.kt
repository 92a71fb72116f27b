/*
 * Places children measured earlier by running the measurer's layout step inside the placement
 * scope, using the same measurables and placeable map the measure pass filled, so it must run
 * after that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class AlertToastPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = scope.run {
        measurer.run {
            performLayout(
                measurables,
                placeableMap
            )
        }
    }
}
