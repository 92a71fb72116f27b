/*
 * Puts an element 8dp in from the parent's start edge and centres it vertically on tvTitle, so the
 * two sit level with each other.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraint(
    private val tvTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start, margin = 8.dp)
            centerVerticallyTo(tvTitle)
        }
    }
}
