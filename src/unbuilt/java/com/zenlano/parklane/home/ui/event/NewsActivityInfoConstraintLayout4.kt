/*
 * Public counterpart of NewsActivityInfoConstraintLayout9 that carries no file-level suppressions
 * and assigns the same provider.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * 把 measurer 作为设计信息提供者挂到语义节点上。
 */
class NewsActivityInfoConstraintLayout4(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
