@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * remeasure 요청 상태값을 뒤집고 ConstraintSet을 dirty로 표시하는 액션입니다.
 * @param remeasureRequesterState 변화를 일으켜 re-measure를 요청할 state입니다.
 * @param constraintSet dirty로 표시할 ConstraintSet 객체입니다.
 */
internal class RemeasureRequestAction(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggling rather than assigning true always changes the value, so every call invalidates
        // whatever reads this state.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // The flag tells the layout that its constraint set must be rebuilt on the next pass.
        constraintSet.knownDirty = true
    }
}
