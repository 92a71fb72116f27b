/*
 * Measures and places constrained children through the Measurer2. performMeasure fills a fresh map
 * from each measurable to its placeable and returns the size, and performLayout later places from
 * that same map, so measuring must come first. Reading contentTracker and remeasureRequesterState
 * ties this pass to both states, so a change to either one triggers a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

private class CouponListConstraintMeasurePolicy(private val contentTracker: MutableState<Unit>,
                                                private val measurer     : Measurer2,
                                                private val constraintSet: ConstraintSetForInlineDsl,
                                                private val optimizationLevel: Int,
                                                private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy{

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = with(measurer){
        // Created anew on each pass so no placeables from an earlier pass remain. A linked map
        // keeps children in insertion order for performLayout.
        val constraintsToPlacement = linkedMapOf<Measurable, Placeable>()
        // The value is read only to register a dependency, so the next content write causes a
        // re-measure.
        contentTracker.value

        val size = performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            constraintsToPlacement,
            optimizationLevel
        )
        // Read for the same reason; CouponListRemeasureRequest flips this flag to force a new
        // pass.
        remeasureRequesterState.value
        layout(size.width, size.height){
            performLayout(
                measurables,
                constraintsToPlacement
            )
        }
    }
}
