/*
 * Measures the children of a constraint layout. measure reads the content tracker, has the
 * Measurer2 solve the constraint set against the incoming constraints, reads the remeasure flag,
 * and returns a layout of the solved size. The placement block of that layout hands the same
 * measurables and placeable map back to the measurer. Both states are read during measurement, so
 * any write to either one makes this layout measure again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class SignUpRecordInfoActivityViewMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made for each pass. performMeasure fills it, and the placement lambda reads
        // it later when the layout is placed.
        val placeableMap: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read so that measurement follows content changes
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that a remeasure request triggers a new measurement
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = SignUpRecordInfoActivityViewPlacementLambda(measurer, measurables, placeableMap)
        )
    }
}
