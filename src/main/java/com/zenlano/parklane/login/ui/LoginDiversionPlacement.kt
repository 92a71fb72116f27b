/*
 * Wraps a Measurer2 as a placement function: invoking it with a PlacementScope runs performLayout
 * over the given measurables, using the placeables held in the shared map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer2

internal class LoginDiversionPlacement(
    private val measurer: Measurer2,private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
