/*
 * Places the children of a constraint layout once measuring is done. As a placement-scope
 * callback, it hands the measurables and their measured placeables to the measurer, which
 * positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // performLayout reads placeableMap, so the preceding measure pass must already have
            // filled it.
            scope.performLayout(measurables, placeableMap)
        }
    }
}
