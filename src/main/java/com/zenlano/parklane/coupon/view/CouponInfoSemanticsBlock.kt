/*
 * Publishes the measurer as the layout's design info provider through semantics, so anything
 * reading that semantics property can query the measurer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class CouponInfoSemanticsBlock(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> kotlin.Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = this.measurer
    }
}
