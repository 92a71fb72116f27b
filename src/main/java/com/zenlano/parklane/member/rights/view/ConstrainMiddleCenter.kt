/*
 * Places an element 10 dp below the parent's top edge, centered horizontally, with its own size
 * left unconstrained.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainMiddleCenter : (ConstrainScope) -> Unit {
    override fun invoke(tabSection: ConstrainScope) {
        tabSection.run {
            top.linkTo(parent.top, 10.dp)
            centerHorizontallyTo(parent)
        }
    }
}
