/*
 * Pins a composable's top and end edges to those of the card background with no margins, putting
 * it in the background's top-end corner.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CardTopEndConstraint(private val ivCardBackground: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivCardBackground.top)
        constrainAs.end.linkTo(ivCardBackground.end)
    }
}
