/*
 * Constraint block that places an element directly below the given top-bar reference and centers
 * it horizontally in the parent.
 */
package com.zenlano.parklane.member.aboutApp.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBarBelowConstraint(private val clTopBar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(param: ConstrainScope) {
        param.top.linkTo(clTopBar.bottom)
        param.centerHorizontallyTo(param.parent)
    }
}
