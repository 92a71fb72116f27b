/*
 * Aligns a reference to the parent's start and places it vertically between div's bottom and the
 * parent's bottom, centered in that span by default.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DivBottomConstraints(
    private val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.linkTo(top = div.bottom, bottom = constrainAs.parent.bottom)
    }
}
