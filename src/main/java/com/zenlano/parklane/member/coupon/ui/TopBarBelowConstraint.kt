/*
 * Attaches a view's top directly to clTopBar's bottom with no margin and centres it horizontally
 * in the parent.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBarBelowConstraint(
    private val clTopBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(clTopBar.bottom)
        scope.centerHorizontallyTo(scope.parent)
    }
}
