/*
 * Exposes the constraint measurer as the design-info provider semantics property; the file-level
 * suppression allows access to these internal library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class EventSignUpDesignInfoAction(
    private val measurer: Measurer2
) : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(sr: SemanticsPropertyReceiver) {
        sr.designInfoProvider = measurer
    }
}
