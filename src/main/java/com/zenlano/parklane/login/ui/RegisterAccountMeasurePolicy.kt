/*
 * Measures the constraint layout's children through the shared measurer and returns a layout whose
 * placement block reuses the placeables produced here. The map built in measure is the only
 * hand-off between the measure and placement steps, and both steps use the same measurer and
 * measurables list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import java.util.LinkedHashMap

internal class RegisterAccountMeasurePolicy(private val contentTracker: MutableState<Unit?>, private val measurer: Measurer2, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map on each pass; performMeasure fills it, and the placement block reads it later.
        val linkedHashMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that measuring follows changes of the content
        contentTracker.value
        // Solves the constraint set within the incoming constraints and layout direction; the
        // result carries the container's width and height.
        val performMeasure = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, linkedHashMap, optimizationLevel)
        // Read so that a remeasure request triggers a new measure pass
        remeasureRequesterState.value
        val width: Int = performMeasure.width
        val height: Int = performMeasure.height
        return layout(width, height, placementBlock = RegisterAccountPlacement(measurer, measurables, linkedHashMap))
    }
}
