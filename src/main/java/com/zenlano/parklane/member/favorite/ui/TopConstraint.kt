/*
 * Pins an element to the parent's top edge and sets its width to fill its horizontal constraints.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

data object TopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
    }
}
