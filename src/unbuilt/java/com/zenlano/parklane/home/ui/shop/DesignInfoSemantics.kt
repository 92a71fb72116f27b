/*
 * Semantics block that sets the receiver's designInfoProvider to the given Measurer2, exposing
 * that measurer through the semantics tree.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoSemantics(private val measurer: androidx.constraintlayout.compose.Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }

}
