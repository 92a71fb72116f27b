/*
 * Measures a constraint layout's children into a fresh placeable map through the measurer, reading
 * the content tracker before and the remeasure flag after so changes to either rerun measuring,
 * then reports the computed size with a placement block built from the measurer, the children and
 * that map.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy2(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The read registers this measure pass as a reader of the tracker; its value is discarded.
        this@ConstraintLayoutMeasurePolicy2.contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel
        )
        // Registering here makes a flip by the remeasure request invalidate this measurement.
        this@ConstraintLayoutMeasurePolicy2.remeasureRequesterState.value
        val result = layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ConstraintLayoutPlacement2(measurer, measurables, placeableMap)
        )
        return result
    }
}
