package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Semantics action that registers [measurer] as the design info provider.
 */
internal class ConstraintLayoutDesignInfoAction(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Only this one semantics property is set; the receiver is otherwise left untouched.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) =
        receiver.setDesignInfoProvider(measurer)
}
