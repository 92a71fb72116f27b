/*
 * Applied to a semantics receiver, stores the given Measurer2 as its designInfoProvider, exposing
 * through semantics the same measurer that measures and places the card.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class CustomerBarcodeCardConstraintDesignInfo(
    private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
