/*
 * Publishes the measurer as the layout's design info provider in semantics, so tooling reading the
 * semantics tree can query its constraint data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Exposes the measurer to tooling as design info provider.
 */
internal class ShopInfoConstraintLayoutDesignInfo(private val measurer: Measurer2) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Only a reference is stored; nothing is measured here.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
