/*
 * Places an element's top-start corner 12 dp inside the background's top-start corner; with no end
 * or bottom link, its size is unconstrained.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToBackgroundInset(
    val ivBackground: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivBackground.top, 12.dp)
        constrainAs.start.linkTo(ivBackground.start, 12.dp)
    }
}
