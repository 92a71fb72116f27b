/*
 * A semantics block that, when applied to a receiver, records the held Measurer2 as that
 * receiver's designInfoProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * 전달받은 SemanticsPropertyReceiver에 DesignInfoProvider를 설정하는 액션입니다.
 * @param measurer DesignInfoProvider로 설정될 Measurer2 객체입니다.
 */
internal class DesignInfoProviderSetter(
    val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semScope: SemanticsPropertyReceiver) {
        // Each invocation overwrites any value already set on this receiver with the same measurer
        // instance.
        semScope.designInfoProvider = measurer
    }
}
