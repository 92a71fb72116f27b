/*
 * Measures the constraint layout's children by handing them to Measurer2.performMeasure, which
 * fills placeableMap and returns the layout size. Placement then goes to ShopInfoMeasureLayout
 * with that same map. Reading contentTracker and remeasureRequesterState inside measure subscribes
 * this pass to both states. As a result, writes from the content blocks or from
 * ShopInfoRemeasureAction trigger a new measurement.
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

internal class ShopInfoMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A fresh map is made on each pass and shared only with this pass's placement block.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measurement.
        contentTracker.value
        // The width and height returned here become the size of the whole layout.
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel
        )
        // Read so that remeasure requests trigger a new measurement.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ShopInfoMeasureLayout(measurer, measurables, placeableMap)
        )
    }
}
