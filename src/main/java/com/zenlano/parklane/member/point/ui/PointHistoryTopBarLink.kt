/*
 * A constrain block that links the element's top to the bottom of the given top-bar reference,
 * with no margin and no other constraints.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PointHistoryTopBarLink(
    val clTopBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(clTopBar.bottom)
    }
}
