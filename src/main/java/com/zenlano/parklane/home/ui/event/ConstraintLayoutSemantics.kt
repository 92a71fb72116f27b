/*
 * Puts the measurer into a node's semantics as its design info provider, so anything reading those
 * semantics can query the measurer for layout design data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class ConstraintLayoutSemantics(
    private val measurer: Measurer2
) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        @Suppress("NAME_SHADOWING") val receiver = receiver
        receiver.designInfoProvider = measurer
    }
}
