@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutInlineRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // 값이 변경되면 이 상태를 읽고 사용하는 모든 지점에 알림을 보냄
        // measurePolicy 람다 내부에서 이 값을 읽기 때문에, 값이 바뀌면 "새로운 레이아웃 계산해라"라고 요청을 보냄 -> remeasure 트리거
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Only the change matters, not the boolean's value; the dirty flag makes the next measure
        // treat the constraints as changed.
        constraintSet.knownDirty = true
    }
}
