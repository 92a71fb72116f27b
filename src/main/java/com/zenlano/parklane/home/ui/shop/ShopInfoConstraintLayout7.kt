/*
 * Measures and places the layout's children through Measurer2 using constraintSet. The
 * placeableMap is filled by performMeasure and then read by performLayout inside the placement
 * block. Reading contentTracker and remeasureRequesterState during measure makes a change to
 * either state trigger a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ShopInfoConstraintLayout7 (
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A fresh map on every measure, so no placeables are carried over from an earlier pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // read so that content changes trigger a new measure
        contentTracker.value
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        // The value is discarded. The read only subscribes to the flag that
        // ShopInfoConstraintLayout8 flips.
        remeasureRequesterState.value
        // The layout's size is whatever performMeasure computed within the incoming constraints.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
