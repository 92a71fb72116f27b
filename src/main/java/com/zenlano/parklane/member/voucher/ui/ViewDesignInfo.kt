/*
 * Used as a semantics block: it sets the receiver's designInfoProvider to the Measurer2 it was
 * built with, exposing that measurer through the node's semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ViewDesignInfo(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
