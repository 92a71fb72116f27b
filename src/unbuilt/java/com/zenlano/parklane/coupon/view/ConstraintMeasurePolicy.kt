/*
 * Measure policy that sizes the layout through Measurer2 and hands placement to
 * PerformLayoutAction. Measurer2 fills the placeable map during performMeasure, and placement
 * reads that same map. Reading contentTracker and remeasureRequesterState inside measure
 * subscribes the pass to both states, so ConstrainedLayoutContent's writes and
 * RemeasureRequestAction's toggles force a remeasure.
 */
package com.zenlano.parklane.coupon.view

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
    private val contentTracker: MutableState<Unit?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map, and the placement block reads it back.
        val param = mutableMapOf<Measurable,Placeable>()
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            param,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value
        return this.layout(layoutSize.width,layoutSize.height, placementBlock = PerformLayoutAction(measurer,measurables,param))
    }

}
