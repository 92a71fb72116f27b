/*
 * Constraint block that places a child 20 dp below tvTitle's bottom edge and 20 dp from the
 * parent's start, and leaves its width as measured.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ShopFilterTitleConstraint(val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(tvTitle.bottom, 20.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }
}
