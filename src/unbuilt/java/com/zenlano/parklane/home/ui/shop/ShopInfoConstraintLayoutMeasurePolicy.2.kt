/*
 * Measures and places the shop-info ConstraintLayout children: Measurer2 solves the constraint set
 * against the incoming constraints, fills a map with the placeables, and returns the size used for
 * this layout, whose placement step positions those same placeables.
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

class ShopInfoConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Filled during performMeasure and read back by performLayout, so both steps share one map
        // per pass.
        val placeables = LinkedHashMap<Measurable, Placeable>()
            // The value is unused; reading it subscribes this measurement, so the content's write
            // to the tracker triggers remeasure.
            @Suppress("UNUSED_VARIABLE") val tracker_update = contentTracker.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel,
            )
            // Read for the same reason: each toggle from the remeasure callback invalidates this
            // measurement.
            @Suppress("UNUSED_VARIABLE") val request_remeasure = remeasureRequesterState.value
            return layout(size.width, size.height) {
                with(measurer) { performLayout(measurables, placeables) }
            }
    }
}
