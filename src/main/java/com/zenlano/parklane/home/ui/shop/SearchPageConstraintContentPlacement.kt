/*
 * Runs the placement step of a constraint layout: when invoked in a placement scope, it passes the
 * measurables and their placeables to the measurer, which positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SearchPageConstraintContentPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        // placeableMap must already have been filled by the measure pass that created this object.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }

}
