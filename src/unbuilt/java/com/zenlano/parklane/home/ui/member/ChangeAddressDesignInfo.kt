/*
 * Semantics block that assigns the given measurer as the node's designInfoProvider, exposing its
 * layout information through semantics.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class ChangeAddressDesignInfo(private val measurer: Measurer2): SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
