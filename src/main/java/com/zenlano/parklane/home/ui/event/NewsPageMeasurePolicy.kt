@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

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
 * News Page Measure Policy
 * ConstraintLayout의 측정 및 배치를 담당하는 MeasurePolicy
 * - 제약 조건 기반 측정 수행
 * - 측정 결과를 기반으로 레이아웃 배치
 *
 * @param contentTracker 콘텐츠 상태 변경 감지용
 * @param measurer 측정기
 * @param constraintSet 제약 조건 집합
 * @param optimizationLevel 최적화 레벨
 * @param remeasureRequesterState 재측정 요청 상태
 */
internal class NewsPageMeasurePolicy(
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
        // A fresh map is used each pass; performMeasure fills it and performLayout places from it.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading this state inside measure makes writes from NewsPageContent trigger a new
        // measure.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // This read lets RemeasureCallback force measure to run again by flipping the flag.
        remeasureRequesterState.value
        // The layout takes the size the measurer computed from the constraint set.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
