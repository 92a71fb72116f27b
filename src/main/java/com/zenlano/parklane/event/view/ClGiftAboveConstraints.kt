/*
 * Centers an element horizontally and puts its bottom directly on clGift's top, with no gap.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClGiftAboveConstraints(private val clGift: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerHorizontallyTo(parent)
        bottom.linkTo(clGift.top)
    }
}
