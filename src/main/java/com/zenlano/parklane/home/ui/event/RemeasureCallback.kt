@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Remeasure Callback
 * 재측정이 필요할 때 호출되는 콜백 함수
 * - remeasureRequesterState를 토글하여 재측정 트리거
 * - constraintSet을 dirty로 표시하여 재측정 강제
 *
 * @param remeasureRequesterState 재측정 요청 상태
 * @param constraintSet 제약 조건 집합
 */
internal class RemeasureCallback(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Negating the flag guarantees the value changes on every call, which the measure policy
        // observes.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marking the set dirty stops the next measure from reusing the previous result.
        constraintSet.knownDirty = true
    }
}
