/*
 * A semantics block that stores its Measurer2 as the receiver's designInfoProvider. It holds no
 * other state, so each invocation sets just that single property.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/** Exposes the measurer as design info for tooling. */
class `NotificationActivity$View$$inlined$ConstraintLayout$4`(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
