/*
 * Used as a semantics block, it assigns the given Measurer2 to the receiver's designInfoProvider,
 * so anything reading that semantics property gets this measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class VoucherListPlaceHolderConstraintLayout4(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> kotlin.Unit {
    public override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
