/*
 * A constraint block that pins an element's top to the parent's top and centers it horizontally in
 * the parent.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object BasicBarcodeCardPlaceHolderTitleConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(receiver = constraints) {
            top.linkTo(anchor = parent.top)
            centerHorizontallyTo(other = parent)
        }
    }
}
