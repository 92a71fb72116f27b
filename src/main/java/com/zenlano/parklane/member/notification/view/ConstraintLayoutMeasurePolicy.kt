@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * @param contentTracker 內容紀錄器
 * @param measurer constraint layout 元件的 measurer
 * @param constraintSet 依 constraint layout DSL 配置元素的約束
 * @param optimizationLevel 優化層級
 * @param remeasureRequesterState 量測需求狀態
 * */
private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
): MeasurePolicy {
    /**
     * Measuring reads both states, so a change to either one triggers this block again.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back, so placement uses exactly
        // the Placeables that were measured.
        val uniquePlaceables = LinkedHashMap<Measurable, Placeable>()
        // fake read just for the purpose indicating that this block should react to content restart
        contentTracker.value

        val measureOutput = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            uniquePlaceables,
            optimizationLevel
        )

        // fake read just to indicate that future changes to state should trigger new measure request
        remeasureRequesterState.value

        // The layout size is the solved constraint size, and the placement of children is left to
        // performLayout.
        return layout(measureOutput.width, measureOutput.height) {
            with(measurer) { performLayout(measurables, uniquePlaceables) }
        }
    }
}
