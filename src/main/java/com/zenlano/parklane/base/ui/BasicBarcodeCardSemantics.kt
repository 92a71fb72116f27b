/*
 * Semantics block that publishes the given Measurer2 as the node's design info provider. It is a
 * one-argument lambda so it fits where a semantics configuration function is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

internal class BasicBarcodeCardSemantics(
    private val measurer: Measurer2
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
