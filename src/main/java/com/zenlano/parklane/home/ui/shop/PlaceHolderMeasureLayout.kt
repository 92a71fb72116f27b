/*
 * Runs the placement pass of a constraint layout: inside a placement scope, measurer positions the
 * given measurables using the placeables stored for them in placeableMap. The file-wide
 * suppression allows calls to library members that are not visible outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlaceHolderMeasureLayout(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>){
    operator fun invoke(scope: Placeable.PlacementScope) {
        // Both receivers are opened because performLayout is reached with the measurer and the
        // placement scope as receivers.
        with(scope) {
            with(measurer) {
                performLayout(measurables, placeableMap)
            }
        }
    }
}
