/*
 * Stateless constraint block, shared as a single object, that pins an element to the parent's
 * top-start corner.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
