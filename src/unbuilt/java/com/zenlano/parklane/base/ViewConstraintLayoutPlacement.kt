/*
 * A placement block that forwards the placement scope, plus the measurables and placeable map from
 * one measure pass, to measurer.performLayout.
 */
package com.zenlano.parklane.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ViewConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>,
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Placeable.PlacementScope) {
        // The casts restore the element types the star-projected fields drop;
        // ViewConstraintLayoutMeasurePolicy passes a Measurable list and a Measurable-to-Placeable
        // map.
        measurer.performLayout(
            p1,
            measurables as List<Measurable>,
            placeableMap as Map<Measurable, Placeable>,
        )
    }

}
