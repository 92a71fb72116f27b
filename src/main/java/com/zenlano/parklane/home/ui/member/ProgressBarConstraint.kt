/*
 * Positions a child 5dp below the referenced element, with its end 28dp inward from that element's
 * end, so it follows the reference wherever it moves.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ProgressBarConstraint(private val pBar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(pBar.bottom, 5.dp)
        constrainAs.end.linkTo(pBar.end, 28.dp)
    }
}
