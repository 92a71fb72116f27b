/*
 * Semantics block that stores the given Measurer2 as the node's designInfoProvider, so the
 * measurer can be reached through the layout's semantics.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ShopInfoDesignInfoSemantics(
    private val measurer: Measurer2
) : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(
        semanticsPropertyReceiver: SemanticsPropertyReceiver,
    ) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
