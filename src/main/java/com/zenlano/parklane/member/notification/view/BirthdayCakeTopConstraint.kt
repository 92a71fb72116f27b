/*
 * Places a child directly under ivCake, centered in the parent; only the width is stretched, so
 * the height follows the content.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayCakeTopConstraint(private val ivCake: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(ivCake.bottom)
            centerHorizontallyTo(parent)
            // The centering links span the parent, so the width fills the parent.
            width = Dimension.fillToConstraints
        }
    }
}
