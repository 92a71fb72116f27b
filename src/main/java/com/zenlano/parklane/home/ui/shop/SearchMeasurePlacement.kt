/*
 * The placement block that SearchMeasurePolicy returns. In the placement phase it asks the
 * measurer to position the children, using the placeables filled in by the preceding measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SearchMeasurePlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a PlacementScope extension declared on the measurer, so the with block
        // brings it into scope.
        with(this.measurer) {
            scope.performLayout(this@SearchMeasurePlacement.measurables, this@SearchMeasurePlacement.placeableMap)
        }
    }
}
