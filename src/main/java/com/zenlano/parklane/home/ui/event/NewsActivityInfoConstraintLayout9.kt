/*
 * Semantics block that sets the measurer as the design info provider of the node it is applied to.
 * The suppressions allow use of the internal Measurer2 and designInfoProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class NewsActivityInfoConstraintLayout9(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // 把 measurer 作为设计信息提供者挂到语义节点上
        receiver.designInfoProvider = measurer
    }
}
