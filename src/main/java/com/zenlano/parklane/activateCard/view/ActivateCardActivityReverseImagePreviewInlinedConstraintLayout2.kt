/*
 * Measure policy for a constraint layout. Each pass hands the constraints, layout direction,
 * constraint set and optimization level to the Measurer2. The measurer measures the children into
 * placeableMap and returns the overall size. The layout takes that size, and its placement block
 * gets the same measurer, children and map, so placement depends on the map filled here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ActivateCardActivityReverseImagePreviewInlinedConstraintLayout2(
    @JvmField val contentTracker: MutableState<Unit>,
    @JvmField val measurer: Measurer2,
    @JvmField val constraintSet: ConstraintSetForInlineDsl,
    @JvmField val optimizationLevel: Int,
    @JvmField val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A fresh map is made for every pass and filled by performMeasure. Placement then reads
        // it, so no Placeable survives from an earlier measurement.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states makes this measurement run again when they change.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // This is read after measuring, so flipping the flag forces a new measurement even when
        // the constraints are unchanged.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = ActivateCardActivityReverseImagePreviewInlinedConstraintLayout2Lambda1(
                measurer,
                measurables,
                placeableMap,
            )
        )
    }
}
