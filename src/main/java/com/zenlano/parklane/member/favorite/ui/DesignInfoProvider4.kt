/*
 * Semantics block that publishes the measurer as the node's design info provider, so anything
 * reading these semantics can query layout details through it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * @property measurer A [Measurer2] used to get debug information.
 */
internal class DesignInfoProvider4(private val measurer: Measurer2) :
    (@JvmSuppressWildcards SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Each call writes the property on whichever receiver is passed in.
        receiver.designInfoProvider = measurer
    }
}
