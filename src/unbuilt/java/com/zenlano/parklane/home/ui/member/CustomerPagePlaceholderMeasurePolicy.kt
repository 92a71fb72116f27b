/*
 * Measures the placeholder by delegating to the measurer with the inline constraint set. It then
 * lays out at the returned size, using CustomerPagePlaceholderPlacement over the same measurables
 * and placeable map.
 */
package com.zenlano.parklane.home.ui.member

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class CustomerPagePlaceholderMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    @SuppressLint("RestrictedApi") private val measurer: Measurer2,
    @SuppressLint("RestrictedApi") private val constraintSet: ConstraintSetForInlineDsl,
    @SuppressLint("RestrictedApi") private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // This insertion-ordered map is passed to performMeasure and then handed to the placement
        // block.
        val placeableMap = linkedMapOf<Measurable, Placeable>()
        // Reading the state here makes this measure pass depend on it, so a write from the content
        // block can trigger a remeasure.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel,
            )
        // The same holds for the Boolean flipped by CustomerPagePlaceholderRemeasure: each flip
        // invalidates this measurement.
        remeasureRequester.value
        return layout(layoutSize.width, layoutSize.height, placementBlock = CustomerPagePlaceholderPlacement(measurer, measurables, placeableMap))
    }
}
