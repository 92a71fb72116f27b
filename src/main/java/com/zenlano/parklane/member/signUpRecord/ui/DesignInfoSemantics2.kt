/*
 * A semantics lambda that stores the given Measurer2 as the designInfoProvider property on each
 * receiver it is applied to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics2(private val measurer: Measurer2)
    : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // This assigns the same measurer on every call.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
