/*
 * Shared stateless constraint that pins its element to the parent's bottom-start corner with no
 * margins.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

object ParentBottomStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
