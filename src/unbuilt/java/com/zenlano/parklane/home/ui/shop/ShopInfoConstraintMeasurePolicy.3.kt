/*
 * Delegates measuring to Measurer2. It measures the children against the inline-DSL constraint
 * set, fills a fresh placeable map, and returns a layout whose placement block reuses that map. It
 * reads contentTracker and remeasureRequesterState inside measure, which subscribes each pass to
 * both states, so writes from the content lambda or from ShopInfoRemeasureAction trigger a new
 * measure.
 */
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

internal class ShopInfoConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map on every pass means placement never sees placeables from an earlier measure;
        // performMeasure fills it and ShopInfoMeasurePlacement reads it.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Read so that a content change triggers a re-measure
        contentTracker.value
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = placeables,
            optimizationLevel = optimizationLevel,
        )
        // Read so that a remeasure request triggers a re-measure
        remeasureRequesterState.value
        // The size computed by performMeasure becomes this layout's width and height.
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = ShopInfoMeasurePlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = placeables,
            ),
        )
    }
}
