/*
 * Sets the measurer as the node's designInfoProvider semantics property. Anything that reads that
 * property then gets design information from the measurer.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class ShopInfoDesignInfo(private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
