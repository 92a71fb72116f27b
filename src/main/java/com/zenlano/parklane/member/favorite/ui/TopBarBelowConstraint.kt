/*
 * Places an element directly under clTopBar's bottom edge and centres it horizontally in the
 * parent.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBarBelowConstraint(
    private val clTopBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(clTopBar.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
