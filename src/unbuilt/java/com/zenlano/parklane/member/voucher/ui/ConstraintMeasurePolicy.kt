/*
 * Measure policy for the constraint layout: the measurer sizes the container and fills a placeable
 * map from the constraint set, and placement then replays that map through PlacementLayout.
 * Reading both states during measure subscribes the layout to them, so writes from the content or
 * from RemeasureOnDirty schedule a new measure.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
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
        val measurablePlaceables = mutableMapOf<Measurable, Placeable>()
        // This is read only to register the dependency, and the value itself is unused.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            measurablePlaceables,
            optimizationLevel
        )

        remeasureRequesterState.value
        // performMeasure above fills the map before this placement block can run.
        return layout(size.width, size.height) {
            PlacementLayout(
                measurer = measurer,
                measurables = measurables,
                placeableMap = measurablePlaceables
            ).invoke(this)
        }
    }
}
