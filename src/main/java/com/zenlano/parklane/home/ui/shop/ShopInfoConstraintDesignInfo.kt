/*
 * Used as a semantics block, this stores the given Measurer2 as the receiver's designInfoProvider.
 * The file-level suppression lets it reach those library-internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ShopInfoConstraintDesignInfo(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticProperty: SemanticsPropertyReceiver) {
        semanticProperty.designInfoProvider = measurer
    }
}
