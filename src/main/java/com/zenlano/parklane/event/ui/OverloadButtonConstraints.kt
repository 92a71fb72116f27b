package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element attached to the parent's start
 * and centered vertically on [ibtnOverload].
 */
internal class OverloadButtonConstraints(
    private val ibtnOverload: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        // This links both top and bottom to ibtnOverload, so the element's vertical center matches
        // the button's.
        constrainAs.centerVerticallyTo(ibtnOverload)
    }
}
