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

class CouponInfoMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer2, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>): MeasurePolicy {
    /**
     * 배치 순서
     * 1. 측정     ( ConstraintSet 을 기반으로 Measurable 들의 크기를 측정 )
     * 2. 배치      ( 측정된 결과를 기반으로 Measurer 가 실제 위치에 배치 )
     **/
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map on every pass: performMeasure fills it and placement reads it, so both must
        // use this same instance.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()

        // contentTracker 의 값이 바뀌면 measure 를 다시 한다.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // remeasureRequestState 가 다시 Invalidation 을 트리거한다.
        remeasureRequesterState.value

        // Placement runs later but reuses this pass's measurer and map, so it places what
        // performMeasure just measured.
        return layout(size.width, size.height) {
            CouponInfoPlacement(measurer, measurables, placeableMap).invoke(this)
        }
    }
}
