@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * @param remeasureRequesterState 量測請求者狀態
 * @param constraintSet 依 constraint layout DSL 配置元素的約束
 * */
private class ConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
): () -> Unit {
    override fun invoke() {
        // flip state to trigger remeasure on the next frame
        remeasureRequesterState.value = !remeasureRequesterState.value
        // The constraint set is marked dirty so the remeasure set off by the flip above treats the
        // constraints as changed.
        constraintSet.knownDirty = true
    }
}
