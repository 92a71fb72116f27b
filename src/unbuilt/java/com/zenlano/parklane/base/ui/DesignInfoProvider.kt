package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Sets [measurer] as the design info provider in the semantics.
 */
class DesignInfoProvider(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Attaches the measurer to this node's semantics, where tools reading semantics can query its
     * design info.
     */
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
