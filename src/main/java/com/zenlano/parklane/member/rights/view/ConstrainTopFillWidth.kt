/*
 * Anchors an element to the parent's top edge and lets its width fill whatever horizontal
 * constraints it has.
 */
package com.zenlano.parklane.member.rights.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainTopFillWidth: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
    }
}
