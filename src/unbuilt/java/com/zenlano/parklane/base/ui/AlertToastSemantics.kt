/*
 * Registers the given measurer as the design info provider on a node's semantics, to be used as a
 * semantics block.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class AlertToastSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.setDesignInfoProvider(measurer)
}
