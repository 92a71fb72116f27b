package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for the overload tip anchor.
 * It is placed below [ibtnOverload] and centered horizontally on it.
 */
internal class OverloadTipConstraints(
    private val ibtnOverload: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // There is no margin, so the anchor's top touches the button's bottom edge.
        constrainAs.top.linkTo(ibtnOverload.bottom)
        constrainAs.centerHorizontallyTo(ibtnOverload)
    }
}
