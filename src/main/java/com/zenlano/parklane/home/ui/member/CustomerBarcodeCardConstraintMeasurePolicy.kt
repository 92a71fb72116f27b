/*
 * Measures the card's children by handing the incoming constraints, layout direction, constraint
 * set and optimization level to the shared Measurer2. It then reports the resulting width and
 * height and gives the placement block the children plus the placeables that measuring produced.
 * Two states are read during measuring, so writes to them from content passes or the remeasure
 * callback invalidate this pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class CustomerBarcodeCardConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val measuredSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Created fresh on every pass and filled by performMeasure; the placement block places
        // only from this map.
        val enclosedMap = LinkedHashMap<Measurable, Placeable>()
        // State reads so that content changes and remeasure requests trigger a new measure pass
        contentTracker.value
        val result = measurer
            .performMeasure(constraints, layoutDirection, measuredSet, measurables, enclosedMap, optimizationLevel)
        // Read after measuring; its boolean value is never used, only the read matters.
        remeasureRequesterState.value
        return layout(
            result.width,
            result.height,
            placementBlock = CustomerBarcodeCardConstraintPlacement(measurer, measurables, enclosedMap)
        )
    }
}
