/*
 * Runs the placement step of a custom layout by handing each measurable and its placeable to the
 * measurer's performLayout. The file-level suppression lets it reach library members that are not
 * publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension inside Measurer2, so with(measurer) is needed to call it
        // on the placement scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
