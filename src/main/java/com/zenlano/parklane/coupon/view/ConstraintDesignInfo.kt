// Uses the constraint layout API that is published only for its inline functions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintDesignInfo(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets the measurer as the design info provider in this node's semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
