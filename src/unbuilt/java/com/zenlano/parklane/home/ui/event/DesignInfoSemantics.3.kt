package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Design Info Semantics
 * ConstraintLayout의 디자인 정보를 제공하는 시맨틱스 설정
 * - Measurer2를 기반으로 디자인 정보 제공자 설정
 *
 * @param measurer 측정기
 */
class DesignInfoSemantics(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The measurer is attached to this node's semantics as its design info provider, and
        // nothing else is set.
        receiver.setDesignInfoProvider(measurer)
    }
}
