/*
 * Measures ConstraintLayout children with a Measurer2 and places them afterwards. Each pass
 * measures the children against the given constraint set and optimization level. It reports the
 * resulting width and height as the layout size. The placement block then hands the same
 * measurables and placeables to performLayout. Reading the two state values during measurement
 * makes Compose rerun the pass whenever either changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Int>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Insertion-ordered map filled by performMeasure and read again by performLayout. It is
        // created anew on every pass, so placeables from earlier passes are not reused.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measurement to their changes.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        remeasureRequesterState.value
        // Placement runs later, in the layout phase, using the map this pass just filled.
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = {
                with(measurer) { performLayout(measurables, placeables) }
            }
        )
    }
}
