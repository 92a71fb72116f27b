/*
 * Measures the barcode card layout by passing the incoming constraints, the inline constraint set
 * and the optimization level to the measurer. It then returns a layout of the resulting size,
 * whose placement step reuses the same placeable cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class BasicBarcodeCardMeasurePolicy(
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
        // Reading the tracker subscribes this measure pass to it, so a write that counts as a
        // change triggers remeasurement.
        val contentState = contentTracker.value
        val placeableCache = mutableMapOf<Measurable, Placeable>()
        val optimizationLevel = optimizationLevel
        // The measurer fills placeableCache while it measures, and the placement block below reads
        // that same map.
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableCache,
                optimizationLevel
            )
        }
        val remeasureRequester = remeasureRequesterState.value
        // A new BasicBarcodeCardPlacement is created for each measure pass, so placement always
        // uses this pass's measurables and cache.
        return layout(size.width, size.height, placementBlock = BasicBarcodeCardPlacement(measurer, measurables, placeableCache))
    }
}
