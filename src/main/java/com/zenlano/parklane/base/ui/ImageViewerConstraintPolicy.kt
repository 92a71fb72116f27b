/*
 * Runs a ConstraintLayout solve through a Measurer2, using a fixed constraint set and optimization
 * level, and then places the children through the same measurer. Measuring has to come before
 * placing, because the map that performMeasure receives is the one passed to performLayout. The
 * pass reads two states, the content tracker and the remeasure requester, so a write to either of
 * them triggers a new measure.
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

import java.util.LinkedHashMap

internal class ImageViewerConstraintPolicy(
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
        // A new map is made for each pass, so no placeables from an earlier measure carry over;
        // LinkedHashMap keeps the order in which entries were added.
        val rootMeasurables = LinkedHashMap<Measurable, Placeable>()
        // Reading the state ties this measure pass to content changes
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value

        // The solved container size comes back from here and becomes this layout's width and
        // height.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            rootMeasurables,
            optimizationLevel,
        )

        // Reading the state lets a remeasure request trigger a new pass
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value

        // Placement runs inside the layout block, after measuring, and uses the placeables
        // collected in rootMeasurables.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, rootMeasurables) }
        }
    }
}
