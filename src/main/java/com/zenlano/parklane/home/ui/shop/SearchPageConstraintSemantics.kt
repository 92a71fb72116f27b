/*
 * Publishes the measurer as the design-info provider in this node's semantics, so anything reading
 * those semantics can query it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class SearchPageConstraintSemantics(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {

    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
