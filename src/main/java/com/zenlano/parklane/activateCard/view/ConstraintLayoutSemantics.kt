/*
 * Semantics block for a constraint layout: applied to a SemanticsPropertyReceiver, it stores the
 * given Measurer2 as that receiver's designInfoProvider, so the measurer is reachable through the
 * node's semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

import kotlin.Unit

internal class ConstraintLayoutSemantics(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
