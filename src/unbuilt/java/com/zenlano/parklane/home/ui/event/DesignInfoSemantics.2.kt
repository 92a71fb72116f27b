/*
 * Semantics block that passes the given measurer to setDesignInfoProvider on the receiver, so this
 * node's semantics carry it as their design-info provider.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(
            measurer
        )
    }
}
