/*
 * ConstraintLayout block that places a title 8 dp below ivBack and centers it horizontally in the
 * parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(private val ivBack: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.top.linkTo(ivBack.bottom, 8.dp)
            this.centerHorizontallyTo(this.parent)
            // Because of the horizontal centering, the width fills the span from the parent's
            // start to its end instead of fitting the text.
            this.width = Dimension.fillToConstraints
        }
    }
}
