/*
 * Exposes the measurer as the design info provider on a semantics node, so tooling that reads
 * semantics can query this layout's design info.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

// ── Semantics (layout inspector) ─────────────────────────────────────────────

class DesignInfoSemantics(
    private val measurer: Measurer2,
) : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
