/*
 * Semantics block that sets the measurer as designInfoProvider, so anything reading this node's
 * semantics can query constraint info through it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class CouponListDesignInfoSemantics(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.designInfoProvider = measurer
    }
}
