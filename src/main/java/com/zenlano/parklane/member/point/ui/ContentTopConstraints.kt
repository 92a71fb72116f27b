/*
 * ConstraintLayout block that pins an element's top to the parent's top and centers it
 * horizontally in the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope

class ContentTopConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.top.linkTo(this.parent.top)
            this.centerHorizontallyTo(this.parent)
        }
    }
}
