/*
 * Pins an element 8 dp from the parent's start edge and vertically centers it on the given
 * reference, so it lines up with that element's row.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTitleStart(private val tvTitle: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start, 8.dp)
            centerVerticallyTo(tvTitle)
        }
    }
}
