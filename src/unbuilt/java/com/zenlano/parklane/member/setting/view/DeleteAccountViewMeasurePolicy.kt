/*
 * Measures the ConstraintLayout's children with Measurer2 against the inline constraint set, then
 * returns a layout of the computed size whose placement is handled by DeleteAccountViewPlacement.
 * Because measure reads both contentTracker and remeasureRequesterState, a write from
 * DeleteAccountViewContent or DeleteAccountViewRemeasureAction triggers a new measure.
 */
package com.zenlano.parklane.member.setting.view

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

class DeleteAccountViewMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val layoutSize: IntSize
        // performMeasure fills this map with each child's placeable, and the same map is handed to
        // the placement block.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // The value is discarded because only the read matters: it subscribes this measure pass to
        // content changes.
        contentTracker.value
        layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel
        )
        val placementBlock = DeleteAccountViewPlacement(measurer, measurables, placeables)
        remeasureRequesterState.value // Read so we recompose if a new measure is requested
        return layout(layoutSize.width, layoutSize.height, placementBlock = placementBlock)
    }

}
