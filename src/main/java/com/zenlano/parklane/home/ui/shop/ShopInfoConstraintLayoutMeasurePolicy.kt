/*
 * Measures the children by handing them to the shared Measurer2 with the inline constraint set,
 * reports the resulting size, and leaves placement to ShopInfoConstraintLayoutPlacement. Two
 * states are only read here, never written, so this pass re-runs when content composition or a
 * remeasure request changes them.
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

/**
 * Composed Layout/MeasurePolicy for this Layout.
 */
internal class ShopInfoConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map for each pass: performMeasure fills it, and the placement block of the same
        // pass reads it.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Content sets this state on each composition, and this read ties measuring to it.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // ShopInfoConstraintLayoutRemeasure toggles this state, so the read turns each toggle into
        // a new measure.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = ShopInfoConstraintLayoutPlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = placeableMap
            )
        )
    }

}
