/*
 * Places an element directly under iv's bottom edge, with no margin, and centres it horizontally
 * in the parent.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowConstraint(
    private val iv: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(iv.bottom)
            centerHorizontallyTo(parent)
        }
    }

}
