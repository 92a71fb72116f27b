/*
 * A semantics block that sets the node's designInfoProvider property to the layout's Measurer2.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutSemantics(
    private val measurer: Measurer2
) : SemanticsPropertyReceiver.() -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
