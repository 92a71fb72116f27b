@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that exposes the [Measurer2] as the design info provider.
 */
internal class DesignInfoSetter(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Assigned on every run of this semantics block.
        receiver.designInfoProvider = measurer
    }
}
