/*
 * Measure policy that hands constraint solving to a Measurer2. It measures the children into a
 * shared map, sizes the layout to the returned size, and places the children from that same map in
 * the placement block. contentTracker and remeasureRequesterState are read inside measure, so a
 * write to either, from recomposed content or from a remeasure toggle, invalidates this
 * measurement.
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

internal class CouponInfoActivityViewLambda38ConstraintLayout2(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Insertion-ordered map that performMeasure fills with a placeable for each child it
        // measures. The same instance goes to the placement block, so placement uses the
        // placeables from this pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a remeasure
        contentTracker.value
        // The returned size becomes the layout's own width and height.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a remeasure
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = 
                CouponInfoActivityViewLambda38ConstraintLayout21(
                    measurer,
                    measurables,
                    placeableMap
                )
        )
    }
}
