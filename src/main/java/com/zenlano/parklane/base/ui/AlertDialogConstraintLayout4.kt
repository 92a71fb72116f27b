/*
 * Semantics block that sets the measurer as the designInfoProvider of whichever node it is applied
 * to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class AlertDialogConstraintLayout4(
    val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The same measurer instance that measures the layout is exposed through semantics.
        receiver.designInfoProvider = measurer
    }
}
