/*
 * Puts a child's top at the parent's top and centres it horizontally, with no margins and no size
 * set.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

private class PlaceHolderHeaderConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
    }

}
