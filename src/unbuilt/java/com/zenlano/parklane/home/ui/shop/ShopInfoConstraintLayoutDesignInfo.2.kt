/*
 * Semantics block that passes the measurer to setDesignInfoProvider, exposing the layout's design
 * information through the node's semantics properties.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class ShopInfoConstraintLayoutDesignInfo(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
            setDesignInfoProvider(receiver, measurer)
    }
}
