/*
 * Places an element 80dp below the parent's top edge and centres it horizontally in the parent.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

data object TopMarginConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top, margin = 80.dp)
            centerHorizontallyTo(parent)
        }
    }

}
