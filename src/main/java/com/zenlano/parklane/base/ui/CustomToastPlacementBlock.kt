/*
 * Placement block passed to layout(): when called in a placement scope, it has the measurer place
 * the measurables using the placeables recorded in the map during measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import kotlin.jvm.functions.Function1

internal class CustomToastPlacementBlock(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) :
    Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            // This depends on the measure pass having already filled placeableMap for these same
            // measurables.
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
