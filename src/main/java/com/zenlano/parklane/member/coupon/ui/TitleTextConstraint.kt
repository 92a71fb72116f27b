/*
 * Places a view 10 dp below the parent's top, centred horizontally; as an object, one instance
 * serves every caller.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TitleTextConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 10.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
